/*
 * A dialog listing a book's comments from a CommentFragmentViewModel scoped to it and built from
 * the book id in its arguments. On send, the input is trimmed, runs of blank lines are collapsed,
 * and the text is posted against the chapter id once the user is signed in. The input is cleared
 * by the handler subscribed to posted. The comments, posted and messages streams are observed on
 * the main thread, and those subscriptions are cleared with the view.
 */
package app.framework.common.ui.reader.dialog.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.premium.PremiumConsumer
import app.framework.common.injection.RepositoryProvider
import app.framework.common.requireLogin
import app.framework.common.ui.comment.CommentFragmentViewModel
import cc.Comment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The reader's comments dialog: the book's comments, like and delete on each, and a comment posted
 * on the chapter being read (blank lines in it collapsed to one).
 */
class CommentsListDialog : DialogFragment() {
    /**
     * Read lazily from the arguments, so the dialog must be created through newInstance; a missing
     * key reads as 0.
     */
    val bookId by lazy { requireArguments().getInt("book_id") }
    val chapterId by lazy { requireArguments().getInt("chapter_id") }
    val viewModel by lazy { ViewModelProvider(this, CommentFragmentViewModel.Factory(bookId)).get(CommentFragmentViewModel::class.java) }
    private val disposables = CompositeDisposable()
    val adapter = object : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.comment_item) {
        override fun convert(helper: BaseViewHolder, item: Comment) {
            // The report action is always hidden. With setGone(id, visible), the delete action
            // shows only on comments whose userId matches the signed-in user.
            helper.setText(R.id.comment_item_name, item.nickname)
                .setText(R.id.comment_item_content, item.content)
                .setText(R.id.comment_item_like_num, getString(R.string.comment_like, item.likeCount))
                .setGone(R.id.comment_report, false)
                .setGone(R.id.comment_delete, item.userId == RepositoryProvider.getUserId())
                .addOnClickListener(R.id.comment_item_like_num)
                .addOnClickListener(R.id.comment_delete)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_comments_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.comments_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        adapter.setOnItemChildClickListener(app.framework.common.ui.download.manage.FragmentCallbackDispatcher(this, 0))
        val input = view.findViewById<EditText>(R.id.comments_input)
        view.findViewById<View>(R.id.comments_send).setOnClickListener {
            // Example: "a\n\n  \nb" becomes "a\nb". A single line break is kept, and input that
            // trims to nothing is not sent.
            val text = input.text.toString().trim().replace(PATTERN, "\n")
            if (text.isNotEmpty()) requireLogin(666) { viewModel.post(text, chapterId) }
        }
        val main = AndroidSchedulers.mainThread()
        // Each comments emission replaces the adapter's whole data set, and a null list shows as
        // empty.
        disposables.addAll(
            viewModel.comments.observeOn(main).subscribe { adapter.setNewData(it.data.orEmpty()) },
            viewModel.posted.observeOn(main).subscribe(PremiumConsumer<Comment>(2) { input.setText("") }),
            viewModel.messages.observeOn(main).subscribe { androidx.constraintlayout.motion.widget.f_2.E(requireContext(), it) }
        )
    }

    override fun onDestroyView() {
        // Cleared before the view goes, so no subscriber touches the old adapter rows or the old
        // input field.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /** Two or more line breaks in a row, with the blanks between them. */
        const val COMMENT_REGEX = "\\n(\\s*\\n)+"
        val PATTERN = Regex(COMMENT_REGEX)

        /**
         * The keys set here are the ones bookId and chapterId read lazily.
         */
        fun newInstance(bookId: Int, chapterId: Int) = CommentsListDialog().apply {
            arguments = bundleOf("book_id" to bookId, "chapter_id" to chapterId)
        }

        /** A comment's like or delete; both ask a signed-in user. */
        fun handleItemChildClick(dialog: CommentsListDialog, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // position must index the adapter's current data, and the cast assumes every row is a
            // Comment.
            val comment = adapter.data[position] as Comment
            when (view.id) {
                R.id.comment_item_like_num -> dialog.requireLogin(666) { dialog.viewModel.like(comment) }
                R.id.comment_delete -> dialog.requireLogin(666) { dialog.viewModel.delete(comment) }
            }
        }
    }
}
