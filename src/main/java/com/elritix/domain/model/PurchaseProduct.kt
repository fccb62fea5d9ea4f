package com.elritix.domain.model

class PurchaseProduct
