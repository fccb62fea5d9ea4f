/*
 * Logs the store out whenever it is invoked and ignores the Message's content.
 */
package com.elritix.data

import app.model.Message

class TokenExpiredHandler(private val coreStore: CoreStore) : (Message) -> Unit {
    override fun invoke(message: Message) {
        coreStore.logout()
    }
}
