/*
 * Shows a channel's recommendation section as a grid of sections built by HomeController, inside a
 * FrameLayout made in code. The channel_id and section arguments choose what the view model loads;
 * its stateSubject is observed from onViewCreated until onDestroyView, and each state switches the
 * state helper between loading, content and error.
 */
package app.framework.common.ui.home.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.dialog.ViewClickListener
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.d0_2
import state.UiStateKind

/**
 * A store channel's recommendation section as a page of its own: its books by sections.
 */
class SubRecommendFragment : Fragment() {
    /**
     * Lazy, so arguments are read after attach; a missing channel_id becomes empty and a missing
     * section reads as 0.
     */
    val viewModel by lazy {
        val args = requireArguments()
        ViewModelProvider(this, SubRecommendViewModel.Factory(args.getString("channel_id").orEmpty(), args.getInt("section")))
            .get(SubRecommendViewModel::class.java)
    }
    lateinit var mStateHelper: DefaultStateHelper
    private val controller = HomeController()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, HomeController.SPAN_COUNT).apply { spanSizeLookup = controller.spanSizeLookup }
            addItemDecoration(RecommendItemDecoration())
            adapter = controller.adapter
        }
        // Only the book's id is used; the other arguments are ignored.
        controller.onBookClick = { book, _, _ -> ReaderActivity.navigate(requireContext(), book.id, sourcePage = "sub_recommend") }
        val root = FrameLayout(requireContext()).apply { addView(list) }
        // The state helper works on the FrameLayout root, not on the list itself.
        mStateHelper = DefaultStateHelper(root).apply {
            setErrorState(getString(R.string.something_went_wrong), ViewClickListener(this@SubRecommendFragment, 5))
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mStateHelper.showLoading()
        // stateSubject replays its latest state, so a recreated view shows the loaded data without
        // a new fetch.
        disposables.add(viewModel.stateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (val kind = it.kind) {
                UiStateKind.Success -> {
                    // data is non-null on Success; all its recommends become the controller's
                    // sections.
                    controller.setSections(it.data!!.recommends)
                    mStateHelper.showContent()
                }
                is UiStateKind.Error -> {
                    mStateHelper.setErrorMessage(d0_2.J(requireContext(), kind.desc, kind.code))
                    mStateHelper.showError()
                }
                else -> Unit
            }
        })
    }

    override fun onDestroyView() {
        // Cleared with the view so later states don't reach a destroyed list; the view model and
        // its data outlive it.
        disposables.clear()
        super.onDestroyView()
    }
}
