/*
 * RxJava Action that, when run, logs out the repository's CoreStore.
 */
package com.elritix.data

import io.reactivex.functions.Action

class AuthLogoutAction(val repository: AuthDataRepository) : Action {
    override fun run() = repository.store.logout()
}
