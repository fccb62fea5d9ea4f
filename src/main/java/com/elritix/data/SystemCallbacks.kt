/*
 * The update check and system warning results pass through unchanged; only the bind-app result is
 * turned into a Message, by d0_2.Z.
 */
package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.AppUpdateModel
import com.elritix.data.network.model.SystemWarnModel
import kotlinx.coroutines.d0_2

/** SystemLocalSource's response mappers. */
fun SystemDataRepositoryCheckUpdateCallback(model: AppUpdateModel) = model

fun SystemDataRepositoryRequestSystemWarnCallback(model: SystemWarnModel) = model

fun SystemDataRepositoryBindAppIdCallback(model: MessageModel): Message = d0_2.Z(model)
