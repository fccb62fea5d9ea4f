/*
 * A plain FrameLayout, not an Epoxy model, that shows whether the book is finished and offers an
 * author follow control. book and lastPageBookInfo must both be set before updateStatus runs,
 * which inflates the layout on first use. A click on the follow group only calls listener. The
 * view changes only when updateStatus runs again with new info.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.lemonovel.app.R

import app.model.Book
import app.model.LastPageBookInfo

import databinding.EndBookStatusLayoutBinding

class EndBookStatusItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val STATUS_NONE = 0
    }

    /**
     * Inflation and addView run once, on first access; inflate does not attach, so addView
     * attaches the view exactly once.
     */
    private val binding by lazy {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.end_book_status_layout, this, false)
        addView(view)
        EndBookStatusLayoutBinding.bind(view)
    }

    /**
     * Both lateinit fields throw in updateStatus if unset.
     */
    lateinit var book: Book
    lateinit var lastPageBookInfo: LastPageBookInfo

    var listener: (() -> Unit)? = null

    /**
     * Safe to call again; every text and image touched here is rewritten on each call.
     */
    fun updateStatus() {
        with(binding) {
            // Book Status
            val statusText = if (book.status == 2) {
                context.getString(R.string.status_text_finished)
            } else {
                context.getString(R.string.status_text_to_be_continue)
            }
            statusExplain.text = statusText

            // Description in the status
            val descText = if (book.status == 2) {
                context.getString(R.string.status_text_finished_desc)
            } else {
                context.getString(R.string.status_text_to_be_continue_desc)
            }
            descriptionExplain.text = descText

            // Follow group initialization
            if (lastPageBookInfo.showFollow == 1) {
                authorFollow.visibility = View.VISIBLE

                // followStatus 1 shows the followed icon and text; any other value shows the
                // follow ones.
                followStateImage.setImageResource(
                    if (lastPageBookInfo.followStatus == 1) {
                        R.drawable.ic_end_book_followed
                    } else {
                        R.drawable.ic_end_book_follow
                    }
                )

                followStateText.text = if (lastPageBookInfo.followStatus == 1) {
                    context.getString(R.string.profile_followed)
                } else {
                    context.getString(R.string.profile_follow)
                }

                // The listener only reports the click. followStatus is not changed here.
                authorFollow.setOnClickListener {
                    listener?.invoke()
                }
            }
        }
    }
}
