/*
 * Produces a Message from the server's MessageModel reply by calling its Z extension.
 */
package com.elritix.data

import model.Message
import com.elritix.common.network.model.MessageModel
import kotlinx.coroutines.Z

internal object MarkUnlikeRecommendBookMapper : (MessageModel) -> Message {

    override fun invoke(it: MessageModel): Message {
        return it.Z()
    }
}
