/*
 * Shows the backend's act operations as a plain list of event names, fetched once per view
 * creation, and routes a tap on a row by that act's url.
 */
package app.framework.common.ui.activitycenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.web.ExternalWebActivity
import app.model.ActAll
import com.lemonovel.app.R
import deeplink.DeepLinkHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/** The act operations of the backend; a tap opens the act's link (a web link in the web screen). */
class ActivityCenterFragment : Fragment() {
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        // The request belongs to the view, and onDestroyView clears it so a late result never
        // reaches a list that is gone. An error shows the same placeholder as an empty result.
        disposables.add(RepositoryProvider.getBenefitsRepository().requestActOperationAll("")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ acts -> show(list, acts.list) }, { show(list, emptyList()) }))
        return list
    }

    private fun show(list: ListView, acts: List<ActAll>) {
        // With no acts, the list shows one placeholder row. getOrNull in the click listener then
        // finds no act at index 0, so tapping it does nothing.
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, acts.map { it.eventName }.ifEmpty { listOf(getString(R.string.there_is_nothing)) })
        // Urls starting with http open in the in-app web screen; any other url goes to the deep
        // link handler.
        list.setOnItemClickListener { _, _, i, _ -> acts.getOrNull(i)?.let { if (it.url.startsWith("http")) ExternalWebActivity.start(requireContext(), it.url) else DeepLinkHandler().open(requireContext(), it.url) } }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
