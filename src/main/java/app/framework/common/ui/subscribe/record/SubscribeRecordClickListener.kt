/*
 * Handles taps on unlock records by opening the reader at that record's chapter, except for two
 * record types, which get a warning instead.
 */
package app.framework.common.ui.subscribe.record

import android.view.View
import androidx.constraintlayout.motion.widget.f_2
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lemonovel.app.R
import model.SubscribeRecordItem

class SubscribeRecordClickListener(val fragment: SubscribeRecordFragment) :
    OnItemClickListener() {

    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The position is used to index the adapter's own data list, so it must match the row that
        // was bound.
        fragment.adapter.data[position].also { it as SubscribeRecordItem? }?.let {
            // Records with type 3 or 6 are never opened in the reader.
            if (it.type != 3 && it.type != 6) {
                ReaderActivity.start(
                    fragment.requireContext(),
                    it.chapterId,
                    refer = "unlocked", bookId = it.bookId
                )
            } else {
                // For those types, the context and the comic warning string are passed to f_2.E.
                f_2.E(
                    fragment.requireContext(),
                    fragment.getString(R.string.library_warn_comic)
                )
            }
        }
    }

}
