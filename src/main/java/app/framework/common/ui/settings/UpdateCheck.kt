package app.framework.common.ui.settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import com.google.android.play.core.install.model.AppUpdateType
import com.lemonovel.app.R
import group.deny.common.InAppUpdateLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Asks Play for an in-app update (a flexible flow when it offers one) and the backend for the
 * newest version, and says which it is.
 */
fun checkUpdate(activity: FragmentActivity) {
    val update = InAppUpdateLifecycle(activity)
    activity.lifecycle.addObserver(update)
    runCatching { update.startUpdate(AppUpdateType.FLEXIBLE) }
    @Suppress("DEPRECATION")
    val current = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
    RepositoryProvider.getOrderRepository().checkUpdateNew().observeOn(AndroidSchedulers.mainThread()).subscribe({
        val text = if (it.versionCode > current) activity.getString(R.string.update_available, it.versionName)
            else activity.getString(R.string.update_latest)
        androidx.constraintlayout.motion.widget.f_2.E(activity, text)
    }, {
        androidx.constraintlayout.motion.widget.f_2.E(activity, kotlinx.coroutines.d0_2.J(activity, kotlinx.coroutines.d0_2.R(it).desc, kotlinx.coroutines.d0_2.R(it).code))
    })
}

/** The settings screen's in-app update check: its manager runs [checkUpdate] for the screen's activity. */
class SettingsUpdateLifecycle(private val fragment: Fragment) {
    fun getManager() = this

    fun checkUpdate() = app.framework.common.ui.settings.checkUpdate(fragment.requireActivity())
}
