/*
 * On launch, picks between the privacy-agreement screen and the system splash screen, depending on
 * whether the order repository reports a first open. On a first open, the agreement fragment
 * replaces the window content. Otherwise, the splash keeps its condition and exit listener from
 * the objects passed in.
 */
package app.framework.common.ui.splash

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen
import app.framework.common.BaseConfigActivity
import app.framework.common.MultiModeInitializer
import app.framework.common.injection.RepositoryProvider
import callback.DelegatingCallback

class SplashActivity : BaseConfigActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The returned handle is configured below only in the branch that is not a first open.
        val splashScreenCompat = SplashScreen.installSplashScreen(this)
        if (RepositoryProvider.getOrderRepository().isFirstOpen()) {
            // Locks on this activity, the same monitor SplashAnimatorListener takes before
            // navigating, so this transaction and that navigation do not interleave.
            synchronized(this) {
                supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        android.R.animator.fade_in,
                        android.R.animator.fade_out,
                        android.R.animator.fade_in,
                        android.R.animator.fade_out
                    )
                    // android.R.id.content is the window's root content container, so the fragment
                    // fills the screen without a layout of its own.
                    replace(android.R.id.content, PrivacyAgreementFragment())
                }.commit()
            }
        } else {
            splashScreenCompat.setKeepOnScreenCondition(MultiModeInitializer(6))
            splashScreenCompat.setOnExitAnimationListener(DelegatingCallback(this))
        }
    }

    companion object {
        private const val NO_FLAG = 0
    }
}
