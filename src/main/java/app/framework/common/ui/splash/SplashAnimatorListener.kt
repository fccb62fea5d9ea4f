/*
 * Finishes the splash screen's exit animation by removing the splash view and moving from
 * SplashActivity to the home page through an implicit intent limited to this app's package. Only
 * onAnimationEnd does work; the start, cancel and repeat callbacks are empty.
 */
package app.framework.common.ui.splash

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.core.splashscreen.SplashScreenViewProvider
import com.lemonovel.app.R

class SplashAnimatorListener(
    private val activity: SplashActivity,
    private val provider: SplashScreenViewProvider
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // Removes the splash view before navigating, so it does not stay drawn over the next
        // screen.
        provider.remove()
        // Locks on the activity, the same monitor SplashActivity.onCreate holds for its fragment
        // transaction.
        synchronized(activity) {
            val intent = Intent("open.page.HOME")
            // Limits intent resolution to this app's components, so another app declaring the same
            // action cannot receive it.
            intent.setPackage(activity.packageName)
            intent.putExtra("skip_login", false)
            activity.startActivity(intent)
            // API 34 added overrideActivityTransition. The close override applies these animations
            // when this activity finishes below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                activity.overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_CLOSE,
                    R.anim.main_anim_in,
                    R.anim.main_anim_out
                )
            } else {
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(R.anim.main_anim_in, R.anim.main_anim_out)
            }
            activity.finish()
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
