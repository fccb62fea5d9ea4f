/*
 * Opens the tag book list. The activity reads keyword and section_id from the query of a deep-link
 * URI or, when there is no URI, from intent extras. It then places a TagBookListFragment with
 * those values as arguments in the content view. Navigator.navigate builds such a URI, so both
 * launch paths use the same keys.
 */
package app.framework.common.ui.home.tag

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import config.UriConfig

class TagBookListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing keyword becomes an empty string, while section_id stays nullable and is passed
        // on as null.
        val keyword: String = (
            when (intent.data) {
                null -> intent.getStringExtra("keyword")
                else -> intent.data?.getQueryParameter("keyword")
            }
        ) ?: ""
        val sectionId: String? = when (intent.data) {
            null -> intent.getStringExtra("section_id")
            else -> intent.data?.getQueryParameter("section_id")
        }

        supportFragmentManager.commit {
            replace(
                android.R.id.content,
                TagBookListFragment().apply {
                    arguments = bundleOf(
                        "keyword" to keyword,
                        "section_id" to sectionId,
                    )
                },
            )
        }
    }

    companion object Navigator {
        /**
         * Setting the package limits this implicit navigation intent to this app's components.
         * section_id is appended only when given, so onCreate reads null otherwise.
         */
        fun navigate(activity: Context, tag: String, sectionId: String?) {
            activity.startActivity(
                Intent("elritix.intent.action.NAVIGATION").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = Uri.Builder()
                        .authority(UriConfig.AUTHORITY)
                        .scheme("lemonovel")
                        .path("tagbooks")
                        .appendQueryParameter("keyword", tag)
                        .let {
                            if (sectionId != null) {
                                it.appendQueryParameter("section_id", sectionId)
                            } else {
                                it
                            }
                        }
                        .build()
                    `package` = activity.packageName
                },
            )
        }
    }
}
