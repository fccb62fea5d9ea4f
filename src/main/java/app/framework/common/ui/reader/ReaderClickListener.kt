/*
 * Routes a click by kind to one of three reader views held as an untyped target. Kind 0 picks the
 * 10-chapter option on BatchSubscribeFragment. Kind 1 passes ReaderMoreDialog's toggle state to
 * its onCheckedChange. Any other kind forwards to ReaderSettingView's moreListener. Every path
 * then reports the click to Sensors Data.
 */
package app.framework.common.ui.reader

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // BatchSubscribeFragment
                val fragment = target as BatchSubscribeFragment
                fragment.selectCountOption(v)
                fragment.viewBinding!!.loadingView.visibility = View.VISIBLE
                // This count becomes a subList length in
                // SubscribeViewModelObserverCountDisposable, so it must not exceed the number of
                // available chapters.
                fragment.viewModel.selectedCounts.onNext(10)
            }

            1 -> {
                // ReaderMoreDialog
                val dialog = target as ReaderMoreDialog
                // With no callback set, the toggle click is only tracked.
                dialog.onCheckedChange?.let {
                    it((dialog.viewBinding!!.toggle.isChecked))
                }
            }

            else -> {
                // ReaderSettingView
                val view = target as ReaderSettingView
                view.moreListener?.onMoreClick()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
