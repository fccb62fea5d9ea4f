package com.elritix.data

import com.elritix.common.network.model.MessageModel
import model.Message

// Maps the response of saving the user's preferences to a Message.
internal object SaveUserPrefersMapper : (MessageModel) -> Message {

    /**
     * Same MessageModel conversion the repositories apply to their responses.
     */
    override fun invoke(it: MessageModel): Message {
        return kotlinx.coroutines.d0_2.Z(it)
    }
}
