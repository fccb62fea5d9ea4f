package com.elritix.data

import com.elritix.common.transform.RxStore
import io.reactivex.functions.Action

/**
 * Kind 1 follows a book collection change, which may earn points: the points are read again.
 */
class RepositoryAction(val repository: BookDataRepository, val kind: Int) : Action {
    override fun run() {
        RxStore.invalidate("refresh_points")
    }
}
