/*
 * An RxJava Action that saves a chapter report map to the session cache, stamped with the time and
 * user id read at run time.
 */
package com.elritix.data

import io.reactivex.functions.Action

class BookDataSaveTask(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val data: Map<String, Any>
) : Action {
    override fun run() {
        repository.session.let {
            it.cache.saveReport(bookId, chapterId, data, System.currentTimeMillis(), it.userId())
        }
    }
}
