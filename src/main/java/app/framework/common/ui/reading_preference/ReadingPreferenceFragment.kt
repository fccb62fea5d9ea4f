/*
 * Lists the user's reading preferences and saves the selection when the screen pauses. The view
 * model pushes Loading, Success, Empty or Error states through preferencesSubject. The fragment
 * observes them on the main thread and switches a DefaultStateHelper between views, feeding
 * Success data to the adapter. In onPause, the IDs of selected items go to
 * ReadingPrefersWorker.schedule, whose context is set in onAttach.
 */
package app.framework.common.ui.reading_preference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterItemClickListener
import app.framework.common.ui.bookdetail.BookDetailRetryAction
import app.framework.common.ui.discover.DiscoverClickListener
import app.framework.common.ui.reader_group.ActionConsumer
import app.framework.common.widgets.DefaultStateHelper
import com.lemonovel.app.R
import databinding.FragmentReadingPreferenceBinding
import group.deny.app.data.worker.ReadingPrefersWorker
import io.reactivex.android.schedulers.AndroidSchedulers
import state.UiStateKind

class ReadingPreferenceFragment : BaseViewBindingFragment<ViewBinding>() {

    private lateinit var mStateHelper: DefaultStateHelper
    private val adapterLazy = lazy { ReadingPrefersAdapter() }
    /**
     * Created on first use through ViewModelProvider, so it outlives configuration changes;
     * creating it starts the first load.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this,
            ReadingPreferenceViewModel.ReadingPreferenceViewModelFactory()
        )[ReadingPreferenceViewModel::class.java]
    }

    private val adapter by adapterLazy

    private val vm by viewModelLazy

    /**
     * attachToRoot is false because the fragment framework adds the returned view to its
     * container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentReadingPreferenceBinding.bind(
            inflater.inflate(
                R.layout.fragment_reading_preference,
                container,
                false
            )
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as FragmentReadingPreferenceBinding).toolbar.setNavigationOnClickListener(DiscoverClickListener(this, 9))

        // Wraps statusLayout so the loading, empty and error views swap with the list, tied to the
        // view lifecycle.
        mStateHelper = DefaultStateHelper((binding!! as FragmentReadingPreferenceBinding).statusLayout,).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(
                getString(R.string.something_went_wrong),
                BookDetailRetryAction(this@ReadingPreferenceFragment, 20)
            )
        }
        (binding!! as FragmentReadingPreferenceBinding).recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (binding!! as FragmentReadingPreferenceBinding).recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener(ActivityCenterItemClickListener(this, 3))
        // state updates from the view model, handled on the main thread
        val subject = vm.preferencesSubject
        androidx.constraintlayout.motion.widget.e_2.b(subject, subject)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ActionConsumer(3) {
                // Each state kind maps to one helper view. Only Success passes data, replacing the
                // adapter's list; other kinds leave the previous list in the adapter.
                when (it.kind) {
                    UiStateKind.Loading -> {
                        mStateHelper.showLoading()
                    }
                    UiStateKind.Success -> {
                        mStateHelper.showContent()
                        adapter.setNewData(it.data)
                    }
                    UiStateKind.Empty -> {
                        mStateHelper.showEmpty()
                    }
                    is UiStateKind.Error -> {
                        // Builds the error text from the state's message and code before showing
                        // the error view.
                        val msg = kotlinx.coroutines.d0_2.J(requireContext(), it.kind.message, it.kind.code)
                        mStateHelper.showError()
                        mStateHelper.setErrorMessage(msg)
                    }
                    else -> {
                    }
                }
            }).subscribe().addDisposables()
    }

    override fun onPause() {
        super.onPause()
        // adapter.data is empty until a successful load, so nothing is scheduled then. Example:
        // with items 2, 5 and 7 where 2 and 7 are selected, the call is schedule([2, 7]); with
        // none selected, an empty array is scheduled.
        val readingPreferences = adapter.data
        if (readingPreferences.isNotEmpty()) {
            val s = readingPreferences.filter { it.selected == 1 }
            if (s.isEmpty()) {
                ReadingPrefersWorker.schedule(intArrayOf())
            } else {
                ReadingPrefersWorker.schedule(s.map { it.id }.toIntArray())
            }
        }
    }


    /**
     * Reloads through the view model, which emits Loading and then the result to the subscription
     * set up in onViewCreated.
     */
    fun retry() = vm.loadReadingPreferences()

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // onAttach precedes onPause in the fragment lifecycle, so the worker holds the application
        // context before schedule runs. Using the application context keeps the activity from
        // being held.
        ReadingPrefersWorker.context = context.applicationContext
    }

    /**
     * Passes a subscription to the base class's addDisposables.
     */
    private fun io.reactivex.disposables.Disposable.addDisposables() = addDisposables(this)

    companion object{
        const val REQUEST_ID = 0
    }

}
