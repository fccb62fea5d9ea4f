package app.framework.common.ui.bookdetail

import android.view.View
import app.framework.common.SdkManager
import app.framework.common.ui.splash.PrivacyAgreementFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click listener shared by several screens; [kind] selects the action performed on [target].
 */
class DialogClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            27 -> {
                // Privacy consent agreed: the fragment's observer then opens the main screen.
                target as PrivacyAgreementFragment
                SdkManager.agreePrivacy()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
