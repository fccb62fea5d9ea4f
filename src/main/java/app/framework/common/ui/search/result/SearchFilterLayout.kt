package app.framework.common.ui.search.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.lemonovel.app.R
import databinding.FilterItemBinding
import app.framework.common.ui.bookdetail.epoxy_models.DispatchingCallback
import elritix.io.component.widget.FlowLayout

/**
 * Three single-choice chip groups over the content; a chip's tag is its id, and tapping the chosen
 * chip again clears its group. Confirm keeps the choices as confirmed and hands them on.
 */
class SearchFilterLayout(context: Context) : FrameLayout(context) {
    private val groups: List<FlowLayout>
    private var submitListener: ((Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? = null

    var selectedFirst: Pair<Int, String>? = null
        set(value) { field = value; showSelection() }
    var selectedSecond: Pair<Int, String>? = null
        set(value) { field = value; showSelection() }
    var selectedThird: Pair<Int, String>? = null
        set(value) { field = value; showSelection() }
    var confirmedFirst: Pair<Int, String>? = null
    var confirmedSecond: Pair<Int, String>? = null
    var confirmedThird: Pair<Int, String>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_search_filter, this, true)
        groups = listOf(R.id.search_filter_first, R.id.search_filter_second, R.id.search_filter_third).map {
            findViewById<FlowLayout>(it).apply { onItemClickListener = DispatchingCallback(this@SearchFilterLayout, 0) }
        }
        findViewById<View>(R.id.search_filter_reset).setOnClickListener {
            selectedFirst = null
            selectedSecond = null
            selectedThird = null
        }
        findViewById<View>(R.id.search_filter_submit).setOnClickListener {
            confirmedFirst = selectedFirst
            confirmedSecond = selectedSecond
            confirmedThird = selectedThird
            visibility = View.GONE
            submitListener?.invoke(confirmedFirst, confirmedSecond, confirmedThird)
        }
    }

    /** Fills the groups with (id, name) options; a group without options is hidden. */
    fun setData(first: List<Pair<Int, String>>, second: List<Pair<Int, String>>, third: List<Pair<Int, String>>) {
        listOf(first, second, third).forEachIndexed { i, options ->
            groups[i].removeAllViews()
            groups[i].visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
            options.forEach { (id, name) ->
                groups[i].addView((FilterItemBinding.inflate(LayoutInflater.from(context)).root as TextView).apply {
                    text = name
                    tag = id
                })
            }
        }
        showSelection()
    }

    private fun showSelection() = listOf(selectedFirst, selectedSecond, selectedThird).forEachIndexed { i, chosen ->
        groups[i].children.forEach { it.isSelected = it.tag == chosen?.first }
    }

    fun setOnSubmitListener(listener: (Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit) {
        submitListener = listener
    }

    companion object {
        /** A chip's group takes it as its choice, or none when it was the choice already. */
        @JvmStatic
        fun onFilterClicked(layout: SearchFilterLayout, view: View) {
            val chosen = if (view.isSelected) null else Pair(view.tag as Int, (view as TextView).text.toString())
            when (layout.groups.indexOf(view.parent)) {
                0 -> layout.selectedFirst = chosen
                1 -> layout.selectedSecond = chosen
                2 -> layout.selectedThird = chosen
            }
        }

        @JvmStatic
        fun handleFilterClick(layout: SearchFilterLayout, view: View) = onFilterClicked(layout, view)
    }
}
