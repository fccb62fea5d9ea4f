/*
 * ChapterDownloadViewModel fetches a book's download batches and turns a chosen batch into chapter
 * ids. ChapterDownloadFragment sets bookId on the view model, calls download, and renders each
 * Result pushed to batches: a failure shows the error view, and a success lists one row per batch.
 * Tapping a row resolves its ids, starts DownloadChaptersWorkerNovelCat with them, and opens
 * ChapterDownloadManageActivity without a book id, which shows the download manager.
 */
package app.framework.common.ui.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.ViewClickListener
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.widgets.DefaultStateHelper
import app.model.ChapterDownloadItem
import app.model.ChapterDownloadList
import com.lemonovel.app.R
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/** The batches a book offers for download, and the chapter ids of a batch: its count from its first chapter on. */
class ChapterDownloadViewModel : ViewModel() {
    /**
     * Read by download and chapterIds, so it must be set before either is called.
     */
    var bookId = 0
    private val repository = RepositoryProvider.getBookRepository()
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject, so a view that subscribes later still gets the last result.
     */
    val batches: BehaviorSubject<Result<List<ChapterDownloadItem>>> = BehaviorSubject.create()

    /**
     * clear stops running requests but, unlike the dispose in onCleared, still allows new ones to
     * be added.
     */
    fun reset() = disposables.clear()

    fun download() {
        // defer calls the repository only on subscription, so that call also runs on the io
        // thread.
        disposables.add(Single.defer { repository.getListChapterDownload(bookId, null) }.subscribeOn(Schedulers.io())
            .subscribe({ batches.onNext(Result.success((it as ChapterDownloadList).data)) }, { batches.onNext(Result.failure(it)) }))
    }

    /**
     * Takes the catalog's ids from the batch's first chapter onward. With ids [10, 11, 12, 13,
     * 14], chapterId 12 and chapterNum 2, the result is [12, 13]. An id not in the catalog gives
     * an empty list, and a batch near the end gives fewer ids.
     */
    fun chapterIds(item: ChapterDownloadItem): Single<List<Int>> = repository.session.network.api.getBookCatalog(bookId, 0, null)
        .map { list -> list.map { it.id }.dropWhile { it != item.chapterId }.take(item.chapterNum) }.subscribeOn(Schedulers.io())

    override fun onCleared() = disposables.dispose()
}

/**
 * A book's download choices: a batch goes to DownloadChaptersWorkerNovelCat, then the download manager shows it.
 */
class ChapterDownloadFragment : Fragment() {
    val viewModel: ChapterDownloadViewModel by viewModels()
    lateinit var mStateHelper: DefaultStateHelper
    private lateinit var list: LinearLayout
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val state = FrameLayout(inflater.context)
        mStateHelper = DefaultStateHelper(state).apply { setErrorState(getString(R.string.download_retry), ViewClickListener(this@ChapterDownloadFragment, 1)) }
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.download_title); setPadding(24, 24, 24, 24) })
            addView(state)
            addView(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before download, which reads it; a missing argument gives 0.
        viewModel.bookId = requireArguments().getInt("book_id")
        mStateHelper.showLoading()
        disposables.add(viewModel.batches.observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
            list.removeAllViews()
            // An empty success still shows the content, just with no rows.
            result.onFailure { mStateHelper.setErrorMessage(it.message); mStateHelper.showError() }.onSuccess { mStateHelper.showContent() }
            result.getOrNull().orEmpty().forEach { item ->
                list.addView(TextView(requireContext()).apply {
                    text = getString(R.string.download_batch, item.chapterNum, item.realPrice)
                    setPadding(24, 24, 24, 24)
                    setOnClickListener { start(item) }
                })
            }
        })
        viewModel.download()
    }

    private fun start(item: ChapterDownloadItem) {
        val context = requireContext().applicationContext
        // The manager opens only after the ids arrive and the worker is started; a failure shows
        // its message in the error view instead.
        disposables.add(viewModel.chapterIds(item).observeOn(AndroidSchedulers.mainThread()).subscribe({ ids ->
            DownloadChaptersWorkerNovelCat.start(context, viewModel.bookId, ids)
            startActivity(Intent(requireContext(), ChapterDownloadManageActivity::class.java))
        }, { mStateHelper.setErrorMessage(it.message); mStateHelper.showError() }))
    }

    override fun onDestroyView() {
        // Uses clear rather than dispose, because the same container takes new subscriptions if
        // the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * Opens this screen for one book: a book_id above 0 makes ChapterDownloadManageActivity
         * add a ChapterDownloadFragment.
         */
        fun start(context: Context, bookId: Int) =
            context.startActivity(Intent(context, ChapterDownloadManageActivity::class.java).putExtra("book_id", bookId))
    }
}
