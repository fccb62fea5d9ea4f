/*
 * Shows a book's comments from CommentFragmentViewModel and sends user actions back to it.
 * onViewCreated wires the toolbar, list, sort popup and send button, then subscribes to four
 * view-model streams: the book for the header, the comment list state, posted comments, and
 * messages. The classes in CommentActions reach fragment.viewModel and fragment.bookId. The view
 * model is kept per fragment and its book and comments are BehaviorSubjects, so a recreated view
 * gets the latest values replayed.
 */
package app.framework.common.ui.comment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.requireLogin
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.widgets.DefaultStateHelper
import app.model.Book
import cc.Comment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import state.UiStateKind
import w1.FragmentCommentBinding

/**
 * A book's comments with their sort; like, report, delete and post ask a signed-in user.
 */
class CommentFragment : BaseBindingFragment<FragmentCommentBinding>() {
    /**
     * A missing key gives 0, and requireArguments throws when there are no arguments at all;
     * newInstance supplies them.
     */
    val bookId by lazy { requireArguments().getInt("book_id") }
    var book: Book? = null
    val viewModel by lazy { ViewModelProvider(this, CommentFragmentViewModel.Factory(bookId)).get(CommentFragmentViewModel::class.java) }
    /**
     * 1 is most liked and 0 is latest, matching the view model's sort values; showSortOptions
     * highlights the option from this value.
     */
    var sortType = 0
    var sortChanged = false
    lateinit var mPopWindow: PopupWindow
    private val adapter = object : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.comment_item) {
        override fun convert(helper: BaseViewHolder, item: Comment) {
            // The delete button is visible only on comments whose userId matches the signed-in
            // user. The three child clicks reach the ForwardingCallback set in onViewCreated.
            helper.setText(R.id.comment_item_name, item.nickname)
                .setText(R.id.comment_item_content, item.content)
                .setText(R.id.comment_item_like_num, getString(R.string.comment_like, item.likeCount))
                .setGone(R.id.comment_delete, item.userId == RepositoryProvider.getUserId())
                .addOnClickListener(R.id.comment_item_like_num)
                .addOnClickListener(R.id.comment_report)
                .addOnClickListener(R.id.comment_delete)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCommentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding
        binding.commentToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.commentAppBar.addOnOffsetChangedListener(CommentAppBarListener(this))
        binding.commentList.layoutManager = LinearLayoutManager(requireContext())
        binding.commentList.adapter = adapter
        adapter.setOnItemChildClickListener(ForwardingCallback(this))
        binding.commentSortText.setOnClickListener { showSortOptions(it) }
        binding.commentSend.setOnClickListener {
            val text = binding.commentInput.text.toString().trim()
            // The text is trimmed first, so input of only spaces sends nothing. The post runs
            // inside requireLogin.
            if (text.isNotEmpty()) requireLogin(666) { viewModel.post(text) }
        }
        val state = DefaultStateHelper(binding.commentList.parent as ViewGroup)
        state.setEmptyState(0, getString(R.string.comment_hint))
        state.setErrorState(getString(R.string.error_hint_text_common), ActivityCenterClickListener(this, 4))
        state.showLoading()
        disposables.addAll(
            viewModel.bookSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                book = it
                binding.commentHeader.text = it.name
            },
            viewModel.comments.observeOn(AndroidSchedulers.mainThread()).subscribe {
                adapter.setNewData(it.data.orEmpty())
                // An error while comments are already shown leaves the state unchanged, so a
                // failed next page keeps the list visible. Only an error with no data switches to
                // the error view, showing that error's description. Every other kind, including
                // Success, shows the content.
                when (val kind = it.kind) {
                    UiStateKind.Empty -> state.showEmpty()
                    is UiStateKind.Error -> if (it.data.isNullOrEmpty()) {
                        state.setErrorMessage(kind.desc)
                        state.showError()
                    }
                    else -> state.showContent()
                }
            },
            viewModel.posted.observeOn(AndroidSchedulers.mainThread()).subscribe(SwitchingConsumer(0) { binding.commentInput.setText("") }),
            viewModel.messages.observeOn(AndroidSchedulers.mainThread()).subscribe {
                androidx.constraintlayout.motion.widget.f_2.E(requireContext(), it)
            }
        )
    }

    private fun showSortOptions(anchor: View) {
        val popListView = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        val list = arrayListOf(getString(R.string.comment_liked), getString(R.string.comment_latest))
        list.forEachIndexed { i, text ->
            popListView.addView(TextView(requireContext()).apply {
                this.text = text
                setPadding(32, 24, 32, 24)
                // Option 0 is most liked and option 1 is latest, so sortType 1 colors the first
                // option red and sortType 0 colors the second.
                setTextColor(sortTextColor(sortType == if (i == 0) 1 else 0))
                setOnClickListener(SortOptionClickListener(popListView, list, this@CommentFragment, popListView))
            })
        }
        // A new popup is built on each tap and assigned to mPopWindow. Because mPopWindow is
        // lateinit, reading it before the first tap throws.
        mPopWindow = PopupWindow(popListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mPopWindow.showAsDropDown(anchor)
    }

    fun sortTextColor(selected: Boolean) = if (selected) Color.RED else Color.DKGRAY

    companion object {
        /**
         * Puts the id into the arguments that bookId reads.
         */
        fun newInstance(bookId: Int) = CommentFragment().apply { arguments = bundleOf("book_id" to bookId) }

        fun requireBinding(fragment: CommentFragment) = fragment.mBinding
    }
}
