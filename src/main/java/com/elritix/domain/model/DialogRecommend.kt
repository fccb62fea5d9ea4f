package com.elritix.domain.model

class DialogRecommend
