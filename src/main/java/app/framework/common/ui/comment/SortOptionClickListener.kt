/*
 * Handles a tap on one option of the comment sort popup. It finds the tapped row among the popup's
 * TextView children and records the new sort in both the fragment and the view model. It then
 * reloads from the first page, recolours each option and dismisses the popup.
 */
package app.framework.common.ui.comment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import w1.FragmentCommentBinding

class SortOptionClickListener(
    @JvmField val popListView: LinearLayout,
    list: ArrayList<*>,
    @JvmField val fragment: CommentFragment,
    @JvmField val applyView: LinearLayout
) : View.OnClickListener {

    @JvmField
    val list: List<*> = list

	override fun onClick(view: View) {
		val list: List<*> = list
		val fragment: CommentFragment = fragment
		val applyView: LinearLayout = applyView
		val popListView: LinearLayout = popListView
		var i2 = 0
		for (view2 in popListView.children) {
			val i11: Int = i2 + 1
			val textView = view2 as TextView
			// Position 0 gives sortType 1 (the liked label), and any later position gives 0
			// (latest); for example, tapping the second row sets sortType 0. Rows at or beyond
			// list.size never change the sort.
			if (view == textView && i2 < list.size) {
                fragment.sortType = if (i2 == 0) 1 else 0
                val binding = fragment.mBinding!! as FragmentCommentBinding
                val viewString = if (fragment.sortType == 1) applyView.resources.getString(R.string.comment_liked) else applyView.resources.getString(R.string.comment_latest)
				binding.commentSortText.setText(viewString)
				fragment.sortChanged = true
				val commentFragmentViewModel: CommentFragmentViewModel = fragment.viewModel
				val i12: Int = fragment.sortType
				// offset is reset to 0 before refresh, so the new order starts from the first
				// page.
				commentFragmentViewModel.offset = 0
				commentFragmentViewModel.sort = i12
				commentFragmentViewModel.refresh()
			}
			textView.setTextColor(fragment.sortTextColor(view == textView))
			fragment.mPopWindow.dismiss()
			i2 = i11
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}
}
