/*
 * Loads action dialog data by position, watches show times by id, and marks an action done.
 */
package repository

import io.reactivex.Flowable
import io.reactivex.Single

interface UserActionDialogRepository {
    fun getUserActionDialogPageData(popPosition: String): Single<Any?>

    fun getUserActionDialogPageShowTime(id: Int): Flowable<Any?>

    fun completeAction(id: Int)
}
