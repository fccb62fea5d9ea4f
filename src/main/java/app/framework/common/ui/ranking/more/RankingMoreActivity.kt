/*
 * Hosts a ranking screen. If the activity was opened from a link, the "section" query parameter
 * and the segment after "/ranking/" in the path replace the intent's values. Those values are then
 * passed as arguments to a RankingFragment, marked as opened from more, which fills the content
 * view.
 */
package app.framework.common.ui.ranking.more

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import app.framework.common.ui.ranking.RankingFragment
import java.util.regex.Pattern

class RankingMoreActivity : BaseActivity() {
    /**
     * This is lazy and is first read after the link handling, so a type written back into the
     * intent from the path is the one the fragment gets; without a "type" extra it becomes an
     * empty string.
     */
    val typeDelegate = lazy { intent.getStringExtra("type") ?: "" }
    var sectionId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.let { uri ->
            uri.getQueryParameter("section")?.let { sectionId = it }
            // For the path "/ranking/abc/x", group 1 is "abc"; a path with no match leaves the
            // existing "type" extra as it is.
            Pattern.compile("/ranking/([^/]+)").matcher(uri.path ?: "").run {
                if (find()) intent.putExtra("type", group(1) ?: intent.getStringExtra("type"))
            }
        }
        val fragment = RankingFragment()
        fragment.arguments = bundleOf(
            "section" to sectionId,
            "type" to typeDelegate.value,
            "source" to 1,
            "from_more" to true
        )
        supportFragmentManager.commit {
            replace(android.R.id.content, fragment, null)
        }
    }
}
