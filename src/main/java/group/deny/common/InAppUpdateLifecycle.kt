/*
 * Watches an activity's lifecycle and drives Play in-app updates through a lazily created
 * AppUpdateManager. startUpdate asks for update info. An already downloaded update goes to
 * onUpdateDownloaded, which subclasses can override. An available update starts a flexible or
 * immediate flow and records the time in the user repository. startUpdate also registers an
 * install-state listener that reports finished downloads, and onDestroy unregisters it. Because
 * skipInitialCheck is true, onCreate starts no check, so callers must call startUpdate themselves.
 */
package group.deny.common

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.framework.common.injection.RepositoryProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.d0_2

open class InAppUpdateLifecycle(private val activity: Activity) :
    LifecycleObserver {

    /**
     * Being true, this makes the same-day test at the ignore-time check always pass and stops
     * onCreate from checking.
     */
    private val skipInitialCheck: Boolean = true

    private val repo by lazy { RepositoryProvider.getUserRepository() }

    fun getAppUpdateManager(): AppUpdateManager = appUpdateManager.value

    /**
     * Creating the manager lazily delays it until the first call that needs it, after the activity
     * exists.
     */
    private val appUpdateManager = lazy {
        AppUpdateManagerFactory.create(activity)
    }

    open fun onUpdateDownloaded() {
    }

    fun startUpdate(update: Int) {
        val appUpdateInfoTask = getAppUpdateManager().appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            when {
                appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED -> onUpdateDownloaded()
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                    val lastUpdateTime = repo.getInAppUpdateLastIgnoreTime()
                    val now = System.currentTimeMillis()
                    // d0_2.L tells whether both times fall on the same day
                    if (lastUpdateTime == 0L || !d0_2.L(lastUpdateTime, now) || skipInitialCheck) {
                        // Flexible is used only when it was asked for and is allowed; otherwise
                        // immediate is tried if allowed, and if neither is allowed no flow starts.
                        if (update == AppUpdateType.FLEXIBLE &&
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                        ) {
                            getAppUpdateManager().startUpdateFlow(
                                appUpdateInfo,
                                activity,
                                AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                            )
                        } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            getAppUpdateManager().startUpdateFlow(
                                appUpdateInfo,
                                activity,
                                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                            )
                        }
                        // The time is recorded even when neither update type was allowed and no
                        // flow started.
                        repo.setInAppUpdateLastIgnoreTime()
                    }
                }
            }
        }
        getAppUpdateManager().registerListener(updateListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (!skipInitialCheck) {
            startUpdate(AppUpdateType.FLEXIBLE)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        getAppUpdateManager().unregisterListener(updateListener)
    }

    /**
     * Only the DOWNLOADED status triggers onUpdateDownloaded; every other install status is
     * ignored.
     */
    private val updateListener = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> onUpdateDownloaded()
            else -> {

            }
        }

    }
}
