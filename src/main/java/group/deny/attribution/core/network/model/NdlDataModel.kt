/*
 * Server reply wrapper whose data holds a code, url and oaid.
 */
package group.deny.attribution.core.network.model

data class NdlDataModel(val data: Data) {
    data class Data(val code: Int, val url: String, val oaid: String)
}
