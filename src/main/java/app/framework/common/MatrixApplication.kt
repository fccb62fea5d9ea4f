/*
 * Sets up the app at process start: the storage root, repositories, login-expiry alerts, the saved
 * channel and media source, ads, and finally SdkManager.
 */
package app.framework.common

import android.app.Application
import androidx.work.Configuration
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginExpiredAlertActivity
import group.deny.goodbook.common.config.AppConfig

class MatrixApplication : Application(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        AppConfig.rootDir = filesDir.absolutePath
        RepositoryProvider.inject(this)
        LoginExpiredAlertActivity.register(this)
        // The channel an attribution or deferred link stored on an earlier run.
        val channel = getSharedPreferences("channel", MODE_PRIVATE)
        // A stored value wins; without one, the AppConfig default stays.
        AppConfig.channel = channel.getString("fc", null) ?: AppConfig.channel
        AppConfig.mediaSource = channel.getString("media_source", null) ?: AppConfig.mediaSource
        // Passed on after the stored values are read, so the repositories see the final channel.
        RepositoryProvider.setChannel(AppConfig.channel)
        RepositoryProvider.setMediaSource(AppConfig.mediaSource)
        RepositoryProvider.registerAdmobManager(this)
        SdkManager.init(this)
    }

    /**
     * Default WorkManager settings, used when WorkManager is initialised on demand.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
