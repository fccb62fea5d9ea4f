// Stand-in for androidx core-splashscreen's SplashScreen (its resources need API 31): a plain view over the content.
package androidx.core.splashscreen

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

class SplashScreen private constructor(private val activity: Activity) {
    fun interface KeepOnScreenCondition {
        fun shouldKeepOnScreen(): Boolean
    }

    fun interface OnExitAnimationListener {
        fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider)
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The splash here is a blank View with no background or icon, unlike the library, which draws
     * the theme's splash background and icon.
     */
    private val view = View(activity)
    private var condition = KeepOnScreenCondition { false }
    private var exitListener: OnExitAnimationListener? = null

    fun setKeepOnScreenCondition(condition: KeepOnScreenCondition) {
        this.condition = condition
    }

    fun setOnExitAnimationListener(listener: OnExitAnimationListener) {
        exitListener = listener
    }

    private fun poll() {
        if (activity.isDestroyed) return
        if (condition.shouldKeepOnScreen()) {
            handler.postDelayed(::poll, 16)
            return
        }
        val provider = SplashScreenViewProvider(view)
        exitListener?.onSplashScreenExit(provider) ?: provider.remove()
    }

    companion object {
        @JvmStatic
        fun installSplashScreen(activity: Activity) = SplashScreen(activity).apply {
            activity.findViewById<ViewGroup>(android.R.id.content)
                .addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            handler.post(::poll)
        }
    }
}

class SplashScreenViewProvider internal constructor(val view: View) {
    fun remove() {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
