package com.elritix.data.useraction

import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import entity.PageShowTimeEntity

// The dialog screens read the network models as they are.
fun popPageDataMapper(models: Map<String, UserActionPopActionDetailModel>) = models

fun popPageShowTimeMapper(entity: PageShowTimeEntity) = entity.time

fun userActionDialogDataMapper(model: UserActionDialogDataModel) = model.list
