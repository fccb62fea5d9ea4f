/*
 * Fills two lists under the search box from SearchHintViewModel: hot words go into a flow layout,
 * and recent history goes into a vertical list whose group is hidden while it is empty. Both
 * streams are subscribed in onViewCreated and switched to the main thread. Each emission rebuilds
 * its list through fill. The subscriptions share one CompositeDisposable, which is cleared when
 * the view goes.
 */
package app.framework.common.ui.search.hint

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.discover.DiscoverClickListener
import app.framework.common.ui.genre.more.GenreClickListener
import callbacks.ActionListener
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import elritix.io.component.widget.FlowLayout

/**
 * The hints under an empty search box: the hot words and the search history, which can be cleared.
 */
class SearchHintFragment : Fragment(R.layout.fragment_search_hint) {
    val viewModel by lazy { ViewModelProvider(this, SearchHintViewModel.Factory()).get(SearchHintViewModel::class.java) }
    /**
     * Holds the last hot words received, kept outside the view; it is empty until the first
     * emission.
     */
    var mHotKeywords: List<String> = emptyList()
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val hot = view.findViewById<FlowLayout>(R.id.search_hot_words)
        hot.onItemClickListener = ActionListener(this)
        val history = view.findViewById<LinearLayout>(R.id.search_history)
        val historyGroup = view.findViewById<View>(R.id.search_history_group)
        view.findViewById<View>(R.id.search_history_clear).setOnClickListener(DiscoverClickListener(this, 10))
        // A failed hot-word request is ignored, so the group keeps whatever it showed last.
        disposables.add(viewModel.hotWords().observeOn(AndroidSchedulers.mainThread()).subscribe({ words ->
            mHotKeywords = words
            fill(hot, words, null)
        }, {}))
        disposables.add(viewModel.history().observeOn(AndroidSchedulers.mainThread()).subscribe { words ->
            historyGroup.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
            fill(history, words) { GenreClickListener(1, this, it) }
        })
    }

    /**
     * Rebuilds the group from scratch on every call, so a new emission replaces the rows instead
     * of appending to them. Padding is in pixels. With a null click factory the rows get no
     * listener of their own.
     */
    private fun fill(group: ViewGroup, words: List<String>, click: ((String) -> View.OnClickListener)?) {
        group.removeAllViews()
        words.forEach { word ->
            group.addView(TextView(group.context).apply {
                text = word
                setPadding(24, 16, 24, 16)
                click?.let { setOnClickListener(it(word)) }
            })
        }
    }

    override fun onDestroyView() {
        // Uses clear rather than dispose so the composite stays usable and a recreated view can
        // add new subscriptions to it.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
