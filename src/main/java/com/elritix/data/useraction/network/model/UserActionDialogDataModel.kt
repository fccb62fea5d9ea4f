package com.elritix.data.useraction.network.model

data class UserActionDialogDataModel(val list: List<UserActionPopActionDetailModel>)
