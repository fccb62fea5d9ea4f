package app.framework.common.ui.bookdetail

import app.framework.common.ui.reading_preference.ReadingPreferenceFragment

/** Kind 20: the reading preference screen's retry after an error. */
class BookDetailRetryAction(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() = (target as ReadingPreferenceFragment).retry()
}
