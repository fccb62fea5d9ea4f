/*
 * Adapts a network MessageModel into an app Message by calling toMessage() on it.
 */
package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel

object BindAppIdMapper : (MessageModel) -> Message {
    override fun invoke(model: MessageModel): Message = model.toMessage()
}
