/*
 * Handles taps on recommended books shown in the download list. It opens the reader on the tapped
 * book and then records the click with the analytics tracker.
 */
package app.framework.common.ui.download.manage

import android.content.Context
import android.view.View

import app.framework.common.ui.reader.ReaderActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import app.model.Recommend

import group.deny.app.analytics.AnalyticsTracker

class EmptyRecommendItemClickListener(val fragment: ChapterDownloadManageFragment, val source: Recommend) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ReaderActivity.DEFAULT_VALUE
        val context: Context = fragment.requireContext()
        ChapterDownloadManageFragment.DEFAULT_VALUE
        // The book id comes from the fragment's recommendAdapter data at the tapped position, and
        // "download_list" is passed as the source label.
        ReaderActivity.Starter.start(
            context,
            fragment.recommendAdapter.value.data[position].id,
            0,
            "download_list",
            null,
            20
        )
        // The position is passed twice. The Recommend source's id and the tapped book's id are
        // both sent as strings.
        AnalyticsTracker.trackBookClick(
            position,
            position,
            source.id.toString(),
            "download_list",
            fragment.recommendAdapter.value.data[position].id.toString(),
            
        )
    }
}
