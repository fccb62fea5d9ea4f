/*
 * Shows one store section's full book list in a grid built by HomeController. The view model
 * starts loading when it is created and pushes UI states through moreSubject; this fragment
 * subscribes on the main thread and switches the state helper between loading, content, empty and
 * error. A success sets the activity title to the section's name and gives the controller that
 * section as its only one.
 */
package app.framework.common.ui.home.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.exclusive.ExclusiveRefreshListener
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.HomeItemDecoration
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.lemonovel.app.R
import databinding.FragmentHomeBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.d0_2
import state.UiStateKind

/**
 * A store section's "more" page: all its books.
 */
class HomeMoreFragment : BaseViewBindingFragment<FragmentHomeBinding>() {
    /**
     * Lazy, so the arguments are read only once the fragment is attached; a missing id becomes an
     * empty string. ViewModelProvider hands back the same model across configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this, HomeMoreViewModel.Factory(requireArguments().getString("id").orEmpty())).get(HomeMoreViewModel::class.java)
    }
    private val controller = HomeController()
    lateinit var mStateHelper: DefaultStateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        mStateHelper = DefaultStateHelper(binding.root).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(0, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) { viewModel.refresh() }
        }
        // The controller's span lookup lets each model claim its share of SPAN_COUNT through its
        // getSpanSize.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), HomeController.SPAN_COUNT).apply {
            spanSizeLookup = controller.spanSizeLookup
        }
        binding.recyclerView.addItemDecoration(HomeItemDecoration())
        binding.recyclerView.adapter = controller.adapter
        // Only the book's id is used; the other two arguments are ignored.
        controller.onBookClick = { book, _, _ -> ReaderActivity.navigate(requireContext(), book.id, sourcePage = "home_more") }
        binding.refreshLayout.setOnRefreshListener(ExclusiveRefreshListener(this, 1))

        // Loading shows until the first state arrives; moreSubject replays its latest state, so
        // data already loaded arrives at once on subscribe.
        mStateHelper.showLoading()
        addDisposable {
            viewModel.moreSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
                binding.refreshLayout.isRefreshing = false
                when (val kind = state.kind) {
                    UiStateKind.Success -> {
                        mStateHelper.showContent()
                        // data is non-null here, since the view model builds Success states from
                        // the loaded section.
                        requireActivity().title = state.data!!.name
                        controller.setSections(listOf(state.data))
                    }
                    UiStateKind.Empty -> mStateHelper.showEmpty()
                    is UiStateKind.Error -> {
                        // The message is built from the error's description and code.
                        mStateHelper.setErrorMessage(d0_2.J(requireContext(), kind.desc, kind.code))
                        mStateHelper.showError()
                    }
                }
            }
        }
    }
}
