/*
 * Runs one of two jobs, chosen by kind. Kind 0 clears the download list and the book cache for
 * each id in a set of books. Any other kind pushes an IntArray into a SubscribeViewModel's
 * subscribeList.
 */
package app.framework.common.ui.download.manage

import app.framework.common.ui.reader.SubscribeViewModel

import io.reactivex.functions.Action

class DownloadDeleteRunnable(
        val kind: Int,
        val s_bookIds: Any,
        val manageModel: Any
    ) :
        Action {

    override fun run() {
        when(kind) {
            0-> {
                // These casts smart-cast the Any fields. A mismatched argument throws
                // ClassCastException only when run executes, not when the object is built.
                s_bookIds as Set<Number>
                manageModel as DownloadManageViewModel
                s_bookIds.forEach {
                    manageModel.repository.run {
                        // Each id goes through toInt before both repository calls, which run in
                        // this order for each book.
                        clearDownloadList(it.toInt())
                        clearBookCache(it.toInt())
                    }
                }
            }
            else-> {
                (s_bookIds as SubscribeViewModel).subscribeList.onNext(manageModel as IntArray)
            }
        }
    }

}
