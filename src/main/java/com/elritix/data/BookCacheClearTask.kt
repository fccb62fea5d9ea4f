/*
 * An RxJava Action that, when run, invalidates the repository session's chapter data; both mode
 * branches make the same call.
 */
package com.elritix.data

import io.reactivex.functions.Action

class BookCacheClearTask(val repository: BookDataRepository, val mode: Int) : Action {
    override fun run() {
        when (mode) {
            0 -> {
                repository.session.invalidateChapter()
            }
            else -> {
                repository.session.invalidateChapter()
            }
        }
    }
}
