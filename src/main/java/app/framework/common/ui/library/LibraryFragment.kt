package app.framework.common.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.framework.common.widgets.DefaultStateHelper
import com.lemonovel.app.R

/**
 * The Library tab; it shows its empty state until the library issue fills the shelf.
 */
class LibraryFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                id = R.id.library_search
                setText(R.string.search_hint)
                setPadding(24, 24, 24, 24)
                setOnClickListener(LibraryClickListener(this@LibraryFragment, 0))
            })
            addView(FrameLayout(context).also {
                DefaultStateHelper(it).apply {
                    setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                    showEmpty()
                }
            }, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }

    fun onSearchClick() = Unit

    fun onActionButtonClick() = Unit
}
