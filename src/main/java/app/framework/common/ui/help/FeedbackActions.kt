/*
 * Two actions that FeedBackActivity can run as no-argument functions. One opens a mail app
 * addressed to the support address string. The other puts the feedback form into the container.
 */
package app.framework.common.ui.help

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.commit
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import com.lemonovel.app.R

/**
 * Contact: a mail to the support address.
 */
class ContactFeedbackAction(val activity: FeedBackActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.report_email_code)))
        // The intent starts only when some app handles mailto, so nothing happens on a device
        // without one.
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }
}

/**
 * Submit: the feedback form over the help page.
 */
class SubmitFeedbackAction(val activity: FeedBackActivity) : () -> Unit {
    override fun invoke() {
        activity.supportFragmentManager.commit {
            replace(R.id.container, SubmitFeedBackFragment())
            // Back pops the form and returns to the help page.
            addToBackStack(null)
        }
    }
}
