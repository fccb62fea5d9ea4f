/*
 * Binds fragment_end to a LinearLayout root with a Toolbar, a FrameLayout and a LinearLayout, held
 * in @JvmField properties that Java code reads as plain fields. Only the three-argument inflate
 * exists, and bind passes the views straight to the private constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.lemonovel.app.R

class FragmentEndBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val endToolbar: Toolbar,
    @JvmField val endStatus: FrameLayout,
    @JvmField val endRecommendList: LinearLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEndBinding {
            val root = inflater.inflate(R.layout.fragment_end, parent, false)
            // parent!! throws a NullPointerException when attachToParent is true but parent is
            // null.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View) = FragmentEndBinding(
            rootView as LinearLayout, rootView.findViewById(R.id.end_toolbar), rootView.findViewById(R.id.end_status),
            rootView.findViewById(R.id.end_recommend_list)
        )
    }
}
