/*
 * Binds the fragment_reader_group layout, whose root is a DrawerLayout holding the reader toolbar,
 * scrolling chapter text, blocked-chapter panel, setting view, navigation buttons, tip overlay,
 * add-to-library panel and two lists. inflate builds the tree and passes it to bind. bind resolves
 * each required id with a local helper that throws a NullPointerException naming the first id it
 * cannot find. The root is exposed both through getRoot and as drawerLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.framework.common.ui.reader.ReaderSettingView
import com.lemonovel.app.R

class FragmentReaderGroupBinding private constructor(
    private val rootView: DrawerLayout,
    @JvmField val drawerLayout: DrawerLayout,
    @JvmField val readerToolbar: Toolbar,
    @JvmField val readerScroll: NestedScrollView,
    @JvmField val readerChapterTitle: TextView,
    @JvmField val readerText: TextView,
    @JvmField val readerBlocked: LinearLayout,
    @JvmField val readerBlockedPrice: TextView,
    @JvmField val readerUnlock: Button,
    @JvmField val readerSettingView: ReaderSettingView,
    @JvmField val readerPrev: Button,
    @JvmField val readerNext: Button,
    @JvmField val readerTipMask: View,
    @JvmField val readerTipView: TextView,
    @JvmField val readerAddToLibraryPanel: LinearLayout,
    @JvmField val readerAddToLibrary: Button,
    @JvmField val listView: ListView,
    @JvmField val readerBookmarkList: RecyclerView
) : ViewBinding {
    /**
     * Returns the same DrawerLayout that is also stored in drawerLayout.
     */
    override fun getRoot(): DrawerLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentReaderGroupBinding {
            val root = inflater.inflate(R.layout.fragment_reader_group, parent, false)
            // The non-null assertion means attachToParent true with a null parent throws before
            // anything is added.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentReaderGroupBinding {
            // The type parameter is inferred from the constructor slot each call fills, so one
            // helper serves every view type; a view of the wrong class under an id fails with a
            // ClassCastException rather than this message.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Arguments are evaluated left to right, so the first absent id in this list is the
            // one reported. The cast makes the root a DrawerLayout, and the same root object also
            // fills drawerLayout without a lookup.
            return FragmentReaderGroupBinding(
                rootView as DrawerLayout, rootView, find(R.id.reader_toolbar), find(R.id.reader_scroll), find(R.id.reader_chapter_title),
                find(R.id.reader_text), find(R.id.reader_blocked), find(R.id.reader_blocked_price), find(R.id.reader_unlock),
                find(R.id.reader_setting_view), find(R.id.reader_prev), find(R.id.reader_next), find(R.id.reader_tip_mask),
                find(R.id.reader_tip_view), find(R.id.reader_add_to_library_panel), find(R.id.reader_add_to_library), find(R.id.list_view),
                find(R.id.reader_bookmark_list)
            )
        }
    }
}
