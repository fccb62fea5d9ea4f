/*
 * Retrofit declarations for the user-action dialogs: one POST fetches the dialog data, and another
 * fetches a page position's pop-up details.
 */
package api

import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserActionApi {
    @POST("v1/user_action/dialogs")
    fun postUserActionDialogData(): Single<UserActionDialogDataModel>

    /**
     * Sends the position as form field pop_position; the reply maps each key to one pop-up's
     * detail.
     */
    @FormUrlEncoded
    @POST("v1/user_action/pop_detail")
    fun postPopActionContentDetail(@Field("pop_position") popPosition: String): Single<Map<String, UserActionPopActionDetailModel>>
}
