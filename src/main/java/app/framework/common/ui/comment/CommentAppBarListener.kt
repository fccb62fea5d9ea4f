/*
 * Keeps the comment screen's book identity in one place as the app bar moves. When it is
 * collapsed, the toolbar carries the book name and the header is hidden; otherwise the title is
 * blanked and the header is shown. Every branch reads the fragment's binding again through
 * requireBinding.
 */
package app.framework.common.ui.comment

import android.view.View

import com.google.android.material.appbar.AppBarLayout

class CommentAppBarListener(
    @JvmField val fragment: CommentFragment
) :
    AppBarStateChangeListener() {

    override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
        when (state) {
            AppBarStateChangeListener.State.EXPANDED -> {
                CommentFragment.requireBinding(fragment).commentToolbar.setTitle("")
                CommentFragment.requireBinding(fragment).commentHeader.visibility = View.VISIBLE
            }
            AppBarStateChangeListener.State.COLLAPSED -> {
                CommentFragment.requireBinding(fragment).commentHeader.visibility = View.INVISIBLE
                CommentFragment.requireBinding(fragment).commentToolbar.setTitle(fragment.book?.name)
            }
            // IDLE is handled exactly like EXPANDED, so only the fully COLLAPSED state hides the
            // header.
            AppBarStateChangeListener.State.IDLE -> {
                CommentFragment.requireBinding(fragment).commentToolbar.setTitle("")
                CommentFragment.requireBinding(fragment).commentHeader.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }


}
