/*
 * Shows ChannelRecommendFragment as the whole content view, taking the channel id from a deep-link
 * path if it has one, otherwise from an existing intent extra.
 */
package app.framework.common.ui.home.channel

import android.os.Bundle

import androidx.appcompat.app.c0_2
import androidx.core.os.bundleOf

import app.framework.common.BaseActivity

import java.util.regex.Pattern

class ChannelRecommendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.data?.let { uri ->
            val pattern = Pattern.compile("/channel/(\\d+)")
            val matcher = pattern.matcher(uri.path ?: "")

            if (matcher.find()) {
                intent.putExtra("channel_id", matcher.group(1))
            }
        }

        val transaction = c0_2.a(supportFragmentManager, supportFragmentManager)
        // When neither the link nor the extra supplies an id, the fragment gets an empty string
        // rather than null.
        val channelId = intent.getStringExtra("channel_id") ?: ""
        val fragment = ChannelRecommendFragment()
        fragment.arguments = bundleOf("channel_id" to channelId)
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }
}
