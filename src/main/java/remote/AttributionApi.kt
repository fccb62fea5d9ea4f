/*
 * A Retrofit service that posts an NdlDataReqModel body and receives one NdlDataModel through an
 * RxJava Single.
 */
package remote

import group.deny.attribution.core.network.model.NdlDataModel
import group.deny.attribution.core.network.request.NdlDataReqModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface AttributionApi {
    @POST("v1/attribution/ndl")
    fun getNdlData(@Body body: NdlDataReqModel): Single<NdlDataModel>
}
