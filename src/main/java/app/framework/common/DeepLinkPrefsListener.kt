/*
 * Watches shared preferences and passes a newly stored, non-null deeplink value to
 * SdkManager.handleSavedDeepLink; changes to other keys are ignored.
 */
package app.framework.common

import android.app.Application
import android.content.SharedPreferences

class DeepLinkPrefsListener(
    application: MatrixApplication
) : SharedPreferences.OnSharedPreferenceChangeListener {
    val appContext: Application = application

    final override fun onSharedPreferenceChanged(preferences: SharedPreferences, s: String?) {
        if ("deeplink" == s) {
            preferences.getString(s, null)?.let {
                SdkManager.handleSavedDeepLink(appContext, it)
            }
        }
    }
}
