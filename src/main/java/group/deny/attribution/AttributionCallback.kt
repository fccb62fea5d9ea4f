/*
 * Receives attribution link data and a request to clear the clipboard.
 */
package group.deny.attribution

import ndl.NdlData

interface AttributionCallback {
    fun onNdlDataReceived(ndlData: NdlData)

    fun clearClipboard()
}
