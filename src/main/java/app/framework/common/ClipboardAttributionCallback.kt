/*
 * Receives attribution data and clipboard-clear requests from AttributionManager. A non-empty link
 * is tagged with ddl_type and posted to SdkManager.deepLinkLiveData, and the clipboard is emptied
 * on request.
 */
package app.framework.common

import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.os.Build

import group.deny.attribution.AttributionCallback
import group.deny.attribution.AttributionManager

import ndl.NdlData

class ClipboardAttributionCallback : AttributionCallback {

    final override fun onNdlDataReceived(ndlData: NdlData) {
        val link = ndlData.link
        if (link.isEmpty()) {
            return
        }
        val newDeeplinkUri = Uri.parse(link)
            .buildUpon()
            .appendQueryParameter("ddl_type", "ddl_type_self_attribution")
            .build()
        // postValue allows this to run off the main thread; observers receive the Uri later on the
        // main thread.
        SdkManager.deepLinkLiveData.postValue(newDeeplinkUri)
    }

    final override fun clearClipboard() {
        val manager = AttributionManager.lazyInstance.value
        try {
            val clipboard = manager.context.getSystemService("clipboard") as ClipboardManager
            // clearPrimaryClip exists from API 28; older versions overwrite the clip with empty
            // text, and any exception is swallowed.
            if (Build.VERSION.SDK_INT >= 28) {
                clipboard.clearPrimaryClip()
            } else {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ""))
            }
        } catch (e: Exception) {
        }
    }
}
