/*
 * Routes a click by kind: 0 passes the text and the list item's book id to the item's callback,
 * and any other value runs a KeywordAction for the text on the io scheduler without waiting for
 * it. Both branches then report the click to the tracking helper.
 */
package app.framework.common.ui.genre.more

import android.view.View
import app.framework.common.ui.search.hint.KeywordAction
import app.framework.common.ui.search.hint.SearchHintFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class GenreClickListener(
    val kind: Int,
    val target: Any,
    val text: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The target must match the kind, or this cast throws ClassCastException.
                val t = target as BookGenreListItem
                t.itemClickListener?.invoke(text, t.book.id.toString())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val t = target as SearchHintFragment
                Completable.fromAction(KeywordAction(t.viewModel, text)).subscribeOn(Schedulers.io()).subscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
