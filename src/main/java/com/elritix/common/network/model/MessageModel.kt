/*
 * A code and desc pair that converts unchanged into an app Message.
 */
package com.elritix.common.network.model

import app.model.Message

data class MessageModel(val code: Int, val desc: String) {
    fun toMessage(): Message = Message(code, desc)
}
