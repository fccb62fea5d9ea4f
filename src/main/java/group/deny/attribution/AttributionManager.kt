package group.deny.attribution

import android.content.ClipboardManager
import android.content.Context
import app.framework.common.injection.RepositoryProvider
import group.deny.attribution.core.repository.AttributionDataRepository

/**
 * Self-attribution: the clipboard's text (a link copied before the install) goes to the server with
 * the install's attribution status; the link the server answers goes to the callback, which then
 * clears the clipboard.
 */
class AttributionManager(val context: Context) {
    val repository = AttributionDataRepository(RepositoryProvider.apiStore)

    fun fetchNdlData(afStatus: Int, callback: AttributionCallback) {
        val clip = (context.getSystemService("clipboard") as ClipboardManager).primaryClip
        val ndl = clip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()
        repository.getNdlData(0, afStatus, repository.getNdpId(), ndl, "").subscribe({
            callback.onNdlDataReceived(it)
            if (!ndl.isNullOrEmpty()) callback.clearClipboard()
        }, {})
    }

    companion object {
        val lazyInstance: Lazy<AttributionManager> = lazy { AttributionManager(RepositoryProvider.apiStore.context) }
    }
}
