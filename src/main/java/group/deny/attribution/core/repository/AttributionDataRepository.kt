/*
 * Reads and clears an "ndpId" value kept in the default MMKV store, and fetches NDL data from the
 * remote AttributionApi. getNdlData builds a request from its arguments with the platform fixed to
 * "Android", wraps the service call with c0_2.h, and maps the response to an NdlData that holds
 * only the code, url and oaid.
 */
package group.deny.attribution.core.repository

import androidx.appcompat.app.c0_2
import com.google.android.play.core.assetpacks.w0_2
import com.tencent.mmkv.MMKV
import ndl.NdlData
import group.deny.attribution.core.network.request.NdlDataReqModel
import io.reactivex.Single
import remote.AttributionApi
import pc.AdSourceHolder

class AttributionDataRepository(private val adSourceHolder: AdSourceHolder) {

    /**
     * Returns null when nothing is stored under "ndpId"; the !! throws if defaultMMKV itself
     * returns null.
     */
    fun getNdpId(): String? {
        return MMKV.defaultMMKV()!!.decodeString("ndpId", null)
    }

    fun clearNdpId() {
        MMKV.defaultMMKV()!!.remove("ndpId")
    }

    fun getNdlData(
        idType: Int,
        afStatus: Int,
        questId: String?,
        ndl: String?,
        oaid: String,
    ): Single<NdlData> {
        val remote = adSourceHolder.network.createService(AttributionApi::class.java)
        val request = NdlDataReqModel(questId, "Android", idType, afStatus, ndl, oaid)
        return c0_2.h(remote.getNdlData(request))
            .map { NdlData(it.data.code, it.data.url, it.data.oaid) }
    }
}
