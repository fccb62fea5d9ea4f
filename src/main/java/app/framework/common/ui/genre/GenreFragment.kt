/*
 * Shows the genre groups in a two-column grid, with a horizontal bar of group titles above it. One
 * genreSubject emission feeds both lists: the grid through GenreController and the bar through
 * GenreTopController. Tapping a title selects it and scrolls the grid to that group's header
 * through moveToPosition. GenreScrollListener gets the grid's own scroll events; isSmoothScroll,
 * recommendSize and enableScroll are the state the fragment shares with it. Tapping a genre
 * replaces this fragment with GenreMoreFragment and puts it on the back stack.
 */
package app.framework.common.ui.genre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.widgets.DefaultStateHelper
import com.lemonovel.app.R
import databinding.FragmentGenreBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.d0_2
import state.UiStateKind

/**
 * The genres by group, with the group titles on top; a genre opens its book list.
 */
class GenreFragment : BaseBindingFragment<FragmentGenreBinding>() {
    val viewModel by lazy { ViewModelProvider(this, GenreViewModel.Factory()).get(GenreViewModel::class.java) }
    val adapter = GenreController()
    val getTopController = GenreTopController()
    lateinit var mStateHelper: DefaultStateHelper
    /**
     * Set when the target was below the screen, so GenreScrollListener knows a move still has to
     * be finished.
     */
    var isSmoothScroll = false
    var enableScroll = true

    /** Where a smooth scroll that had to come from further off goes on to. */
    var recommendSize = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGenreBinding =
        FragmentGenreBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = DefaultStateHelper(mBinding.genreContent).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(0, getString(R.string.there_is_nothing))
            // Retry asks the view model for the genre list again; the result comes back through
            // genreSubject.
            setErrorState(getString(R.string.something_went_wrong)) { viewModel.requestGenreList() }
        }
        mBinding.genreToTop.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        mBinding.genreToTop.adapter = getTopController.adapter
        // GridLayoutManager extends LinearLayoutManager, which the cast in moveToPosition relies
        // on.
        mBinding.genrePageList.layoutManager = GridLayoutManager(requireContext(), 2).apply { spanSizeLookup = adapter.spanSizeLookup }
        mBinding.genrePageList.addItemDecoration(GenreItemDecoration())
        mBinding.genrePageList.adapter = adapter.adapter
        mBinding.genrePageList.addOnScrollListener(GenreScrollListener(this))
        getTopController.clickListener = { _, position ->
            // The list's own scrolling must not move the title while it follows this tap.
            enableScroll = false
            getTopController.setSelect(position)
            adapter.getTopMap2().entries.firstOrNull { it.value == position }?.let { moveToPosition(mBinding.genrePageList, it.key) }
        }
        adapter.onGenreClick = { genre ->
            parentFragmentManager.beginTransaction()
                .replace(id, GenreMoreFragment().apply { arguments = bundleOf("group_id" to genre.group_id.toString(), "title" to genre.group_name) })
                .addToBackStack(null)
                .commit()
        }

        mStateHelper.showLoading()
        disposables.add(viewModel.genreSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
            when (val kind = state.kind) {
                UiStateKind.Success -> {
                    val list = state.data!!
                    // setData runs even for an empty list, so the controllers don't keep old
                    // groups.
                    if (list.list.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                    adapter.setData(list)
                    getTopController.setData(list.list)
                }
                is UiStateKind.Error -> {
                    mStateHelper.setErrorMessage(d0_2.J(requireContext(), kind.desc, kind.code))
                    mStateHelper.showError()
                }
            }
        })
    }

    /**
     * Brings position to the top of recyclerView; from below the screen it scrolls there first and
     * GenreScrollListener finishes the move.
     */
    fun moveToPosition(recyclerView: RecyclerView, position: Int) {
        val manager = recyclerView.layoutManager as LinearLayoutManager
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        when {
            // A target at or above the first visible item ends at the top with a plain smooth
            // scroll.
            position <= first -> recyclerView.smoothScrollToPosition(position)
            // A target already on screen is moved by its child's top offset. For example, with
            // first at 10 and position 13, the grid scrolls by the top of child 3.
            position <= last -> recyclerView.smoothScrollBy(0, recyclerView.getChildAt(position - first).top)
            else -> {
                // Scrolling down with smoothScrollToPosition stops with the item at the bottom.
                // The target is therefore saved, and the flag is set for GenreScrollListener to
                // finish the move.
                recommendSize = position
                isSmoothScroll = true
                recyclerView.smoothScrollToPosition(position)
            }
        }
    }
}
