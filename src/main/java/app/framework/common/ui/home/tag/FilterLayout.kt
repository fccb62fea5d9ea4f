/*
 * Filter panel with two chip groups, status and sort, each rebuilt by setData with a leading
 * default chip whose id is DEFAULT_ID. Tapping a chip changes only a pending choice (statusFilter,
 * sortFilter), where null means the default chip. Submit copies the pending choice into the
 * committed one (selectedStatus, selectedSort) and passes it to the submit listener. Reset clears
 * the pending choice, re-highlights chips from the committed one and hides the panel.
 */
package app.framework.common.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.FilterItemBinding
import databinding.LayoutFilterBinding
import app.book.model.SearchFilter
import app.book.model.SortItem
import app.book.model.StatusItem
import elritix.io.component.widget.FlowLayout

class FilterLayout(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Set through setOnSubmitListener; while it is null, submit still commits the selection but
     * notifies nobody.
     */
    private var submitListener:
        ((isReset: Boolean, tag: Pair<Int, String>?, status: Pair<Int, String>?, sort: Pair<Int, String>?) -> Unit)? = null

    /**
     * Forwarded as the tag argument on submit; reset sets it back to null.
     */
    var selectedFilter: Pair<Int, String>? = null
    private var lastSelection: Pair<Int, String>? = null
    private var statusFilter: Pair<Int, String>? = null
    private var sortFilter: Pair<Int, String>? = null

    private val mFilterAll: String by lazy { context.getString(R.string.search_filter_all) }
    private val mFilterDefault: String by lazy { context.getString(R.string.search_filter_default) }


    /**
     * Committed status, written by submit and cleared by setData or by resetSelection with
     * clearSelection true; reset reads it to restore chip highlights.
     */
    private var selectedStatus: Pair<Int, String>? = null

    private var selectedSort: Pair<Int, String>? = null

    private val mLayoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Inflating against this with attachToRoot false gives the inflated root layout params from
     * this frame, and also(::addView) then attaches it. The init block must come after this
     * property because it reads mBinding.
     */
    private val mBinding = LayoutFilterBinding.bind(
        mLayoutInflater.inflate(
            R.layout.filter_layout,
            this,
            false
        ).also(::addView)
    )

    init {
        mBinding.apply {
            // Tapping the highlighted chip falls back to the default chip; tapping any other chip
            // makes it the only highlighted one. The id is read from the tag that setData stored,
            // and the default chip's id maps to a null filter.
            filterStatus.setItemClickListener { v ->
                if (v.isSelected) {
                    // Clear if selected
                    resetSelection(2, false)
                    statusFilter = null
                } else {
                    deselectAll(filterStatus)
                    v.isSelected = true
                    val id = v.tag as Int
                    statusFilter = if (id != DEFAULT_ID) {
                        Pair(id, (v as TextView).text.toString())
                    } else {
                        null
                    }
                }
            }

            // Same toggle rules as the status group, applied to the sort chips and sortFilter.
            filterSort.setItemClickListener { v ->
                if (v.isSelected) {
                    // Clear if selected
                    resetSelection(3, false)
                    sortFilter = null
                } else {
                    deselectAll(filterSort)
                    v.isSelected = true
                    val id = v.tag as Int
                    sortFilter = if (id != DEFAULT_ID) {
                        Pair(id, (v as TextView).text.toString())
                    } else {
                        null
                    }
                }
            }

            resetButton.setOnClickListener {
                selectedFilter = null

                statusFilter = null
                sortFilter = null

                // With no committed status, the first chip (the default) is highlighted; otherwise
                // the chip whose text matches the committed pair's text is, so a committed (7, T)
                // highlights only the chip labeled T.
                filterStatus.forEachIndexed { index, view ->
                    view.isSelected = if (selectedStatus == null) {
                        index == 0
                    } else {
                        (view as TextView).text == selectedStatus?.second
                    }
                }

                filterSort.forEachIndexed { index, view ->
                    view.isSelected = if (selectedSort == null) {
                        index == 0
                    } else {
                        (view as TextView).text == selectedSort?.second
                    }
                }

                // Resolves to the panel's own visibility, since the binding has no such property.
                visibility = View.GONE
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            submitButton.setOnClickListener {
                // This committed value is what a later reset restores the highlights to.
                selectedStatus = statusFilter
                selectedSort = sortFilter
                submitListener?.invoke(false, selectedFilter, statusFilter, sortFilter)
            }
            closeButton.setOnClickListener { }
        }
    }

    // type 2 selects the status group, 3 the sort group
    fun resetSelection(type: Int, clearSelection: Boolean) {
        // Any other type matches no group, so the call does nothing. Default chips are found by
        // their label rather than their position.
        val layout = when (type) {
            2 -> {
                if (clearSelection) {
                    selectedStatus = null
                }
                mBinding.filterStatus
            }
            3 -> {
                if (clearSelection) {
                    selectedSort = null
                }
                mBinding.filterSort
            }
            else -> null
        }
        layout?.children?.forEach { view ->
            (view as TextView).isSelected = view.text == mFilterAll || view.text == mFilterDefault
        }
    }

    fun setData(filterData: SearchFilter) {
        lastSelection = null
        selectedStatus = null
        selectedSort = null

        // Status
        mBinding.filterStatus.removeAllViews()
        // toMutableList makes a copy, so prepending the default item leaves filterData's list
        // unchanged.
        val listStatus = filterData.status.toMutableList()
        listStatus.add(0, StatusItem(statusId = DEFAULT_ID, statusName = mFilterAll))
        listStatus.forEachIndexed { index, data ->
            (FilterItemBinding.inflate(mLayoutInflater).root as TextView).apply {
                text = data.statusName
                tag = data.statusId
                // New chips start with only the default chip highlighted, matching the committed
                // values cleared above.
                if (index == 0) { isSelected = true }
                mBinding.filterStatus.addView(this)
            }
        }

        // Sort
        mBinding.filterSort.removeAllViews()
        val listSort = filterData.sort.toMutableList()
        listSort.add(0, SortItem(id = DEFAULT_ID, code = mFilterDefault, name = mFilterDefault))
        listSort.forEachIndexed { index, data ->
            (FilterItemBinding.inflate(mLayoutInflater).root as TextView).apply {
                text = data.name
                tag = data.id
                if (index == 0) { isSelected = true }
                mBinding.filterSort.addView(this)
            }
        }
    }


    companion object {
        const val DEFAULT_ID = 0

        /** A status chip's tap: a selected one falls back to "all", another becomes the status filter. */
        fun onStatusClicked(layout: FilterLayout, v: View) = with(layout) {
            if (v.isSelected) {
                resetSelection(2, false)
                statusFilter = null
            } else {
                deselectAll(mBinding.filterStatus)
                v.isSelected = true
                val id = v.tag as Int
                statusFilter = if (id != DEFAULT_ID) Pair(id, (v as TextView).text.toString()) else null
            }
        }

        /**
         * Shared by both chip groups so that a click leaves a single highlighted chip; every child
         * must be a TextView.
         */
        private fun deselectAll(layout: FlowLayout) {
            layout.children.forEach { view ->
                (view as TextView).isSelected = false // deselect
            }
        }
    }


    /* Listeners */

    fun setOnSubmitListener(listener: (isReset: Boolean, tag: Pair<Int, String>?, status: Pair<Int, String>?, sort: Pair<Int, String>?) -> Unit) {
        submitListener = listener
    }
}
