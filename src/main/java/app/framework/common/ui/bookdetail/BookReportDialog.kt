/*
 * Adds one radio button per report reason, with ids starting at 1. On submit it sends one report,
 * choosing comment, then chapter, then book by which id is above 0. The comment reasons replace
 * the book reasons when a comment is reported. Success shows a message and closes the dialog;
 * failure shows the error's description and keeps the dialog open.
 */
package app.framework.common.ui.bookdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.os.bundleOf
import app.framework.common.BaseDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import com.lemonovel.app.R
import databinding.DialogBookReportBinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Reports the book, or one of its chapters when chapter_id is given, or a comment when comment_id
 * is given, for the reason picked.
 */
class BookReportDialog : BaseDialogFragment<DialogBookReportBinding>() {
    private val bookId by lazy { requireArguments().getInt("book_id") }
    /**
     * Missing ids read as 0, which here means not given.
     */
    private val chapterId by lazy { requireArguments().getInt("chapter_id") }
    private val commentId by lazy { requireArguments().getInt("comment_id") }
    private val reasons by lazy { resources.getStringArray(if (commentId > 0) R.array.comment_report_reasons else R.array.book_report_reasons) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogBookReportBinding.inflate(inflater, container, false)

    override fun setupViews() {
        if (chapterId > 0) binding.reportTitle.setText(R.string.report_chapter)
        // This runs after the chapter title, so with both ids the comment title wins, matching the
        // order used on submit.
        if (commentId > 0) binding.reportTitle.setText(R.string.comment_report)
        // Ids are the index plus 1, so the checked id minus 1 is the reason's index. For example,
        // the third reason has id 3 and maps to reasons[2].
        reasons.forEachIndexed { i, reason ->
            binding.reportReasons.addView(RadioButton(requireContext()).apply { id = i + 1; text = reason })
        }
        // The first reason is preselected, so a reason is checked from the start.
        binding.reportReasons.check(1)
        binding.reportCopyEmail.setOnClickListener(ActivityCenterClickListener(this, 2))
        binding.reportSubmit.setOnClickListener {
            // Comment and chapter reports send the reason id; book reports send the reason text.
            val reason = binding.reportReasons.checkedRadioButtonId
            val repository = RepositoryProvider.getBookReportRepository()
            val report: Single<*> = when {
                commentId > 0 -> repository.reportComment(commentId, reason)
                chapterId > 0 -> repository.reportChapter(bookId, chapterId, reason)
                else -> repository.reportBook(bookId, reasons[reason - 1])
            }
            // Both handlers run on the main thread because they update and dismiss the dialog.
            compositeDisposable.add(report.observeOn(AndroidSchedulers.mainThread()).subscribe({
                androidx.constraintlayout.motion.widget.f_2.E(context, getString(R.string.report_done))
                dismiss()
            }, { androidx.constraintlayout.motion.widget.f_2.E(context, kotlinx.coroutines.d0_2.R(it).desc) }))
        }
    }

    companion object {
        fun newInstance(bookId: Int, chapterId: Int = 0, commentId: Int = 0) = BookReportDialog().apply {
            arguments = bundleOf("book_id" to bookId, "chapter_id" to chapterId, "comment_id" to commentId)
        }
    }
}
