/*
 * Used as a map function: each MessageModel is passed to d0_2.Z, whose result is returned as a
 * Message.
 */
package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel
import kotlinx.coroutines.d0_2

internal object CouponCardMapper : (MessageModel) -> Message {
    override fun invoke(model: MessageModel): Message {
        return d0_2.Z(model)
    }
}
