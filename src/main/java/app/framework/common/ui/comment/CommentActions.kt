package app.framework.common.ui.comment

import app.framework.common.ui.bookdetail.BookReportDialog
import cc.Comment

/**
 * Likes the comment, or takes the like back.
 */
class CommentLikeDialog(val fragment: CommentFragment, val position: Int, val comment: Comment) : () -> Unit {
    override fun invoke() = fragment.viewModel.like(comment)
}

/**
 * Asks for the reason and reports the comment.
 */
class CommentReportDialog(val fragment: CommentFragment, val commentId: Int) : () -> Unit {
    override fun invoke() =
        BookReportDialog.newInstance(fragment.bookId, commentId = commentId).show(fragment.childFragmentManager, "CommentReportDialog")
}

/**
 * Confirmed in the delete dialog: the comment is deleted and the dialog closes.
 */
class CommentDeleteListener(val fragment: CommentFragment, val position: Int, val comment: Comment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.delete(comment)
        (fragment.childFragmentManager.findFragmentByTag("DeleteCommentDialog") as? androidx.fragment.app.DialogFragment)?.dismiss()
    }
}
