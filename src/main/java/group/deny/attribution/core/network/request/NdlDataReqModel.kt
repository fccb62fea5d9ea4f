/*
 * Request body for attribution link data; questId and ndl may be null.
 */
package group.deny.attribution.core.network.request

data class NdlDataReqModel(
    val questId: String?,
    val platform: String,
    val idType: Int,
    val afStatus: Int,
    val ndl: String?,
    val oaid: String
)
