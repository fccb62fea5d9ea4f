/*
 * Function object that turns a MessageModel into a Message by returning the result of Z.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.Message

internal object VoteProofreadMapper : (MessageModel) -> Message {
    override fun invoke(model: MessageModel) = kotlinx.coroutines.d0_2.Z(model)
}
