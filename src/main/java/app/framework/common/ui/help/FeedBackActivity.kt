/*
 * Shows the help and feedback screen: it inflates its layout, lets the title bar's navigation
 * close the screen, and sends the contact and submit buttons to runAction with a new action object
 * each. It embeds an ExternalWebFragment that loads the help center URL into the container view.
 * It also reports the screen to the analytics screen tracker under the URL "help_center".
 */
package app.framework.common.ui.help

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.motion.widget.e_2
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import app.framework.common.ui.web.ExternalWebFragment
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import databinding.ActivityFeedBackBinding
import org.json.JSONObject
import rc.ServiceUrls

/*
 *
 * @ Description 意见反馈页面 */
class FeedBackActivity :BaseActivity(),ScreenAutoTracker {

    /**
     * Set in onCreate before any listener can read it; because it is lateinit, reading it earlier
     * throws.
     */
    lateinit var mBinding : ActivityFeedBackBinding
    override fun getScreenUrl(): String {
        return "help_center"
    }

    override fun getTrackProperties(): JSONObject {
        return e_2.g("\$title","help_center")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent view, so setContentView on the next line is what attaches the
        // root.
        mBinding = ActivityFeedBackBinding.bind(layoutInflater.inflate(R.layout.activity_feed_back,null,false))
        setContentView(mBinding.root)
        val title = getString(R.string.title_feed_back)
        mBinding.titleView.title = title
        mBinding.titleView.setNavigationOnClickListener{
            finish()
        }
        mBinding.contactUsView.setOnClickListener {
            runAction(ContactFeedbackAction(this))
        }
        mBinding.submitView.setOnClickListener {
            runAction(SubmitFeedbackAction(this))
        }
        //内容
        supportFragmentManager.commit {
            val f = ExternalWebFragment.newInstance(ServiceUrls.HELP_CENTER, false, true)
            add(R.id.container, f)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item finishes the activity but still falls through, so the superclass's
            // result is what gets returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Runs the same action as the contactUsView listener, but takes the activity as an argument
     * instead of capturing it.
     */
    companion object {
        /** The contact button's click: contact by e-mail. */
        fun onContactClick(activity: FeedBackActivity, v: View) = activity.runAction(ContactFeedbackAction(activity))
    }
}
