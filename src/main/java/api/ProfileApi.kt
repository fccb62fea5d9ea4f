/*
 * Retrofit declarations for the user's profile and messages; each returns a Single emitting one
 * response.
 */
package api

import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.UserModel
import app.model.NewMessage
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileApi {
    /**
     * Sends the avatar as one multipart part; the reply is the updated user.
     */
    @Multipart
    @POST("v1/user/avatar")
    fun uploadAvatar(@Part avatar: MultipartBody.Part): Single<UserModel>

    /**
     * Sends nick as a form field.
     */
    @FormUrlEncoded
    @POST("v1/user/nick")
    fun updateNick(@Field("nick") nick: String): Single<UserModel>

    /**
     * A paged list: page and size go in the query string.
     */
    @GET("v1/messages")
    fun getMessages(@Query("page") page: Int, @Query("size") size: Int): Single<List<NewMessage>>

    /**
     * The message id fills the path.
     */
    @POST("v1/messages/{id}/read")
    fun readMessage(@Path("id") id: Int): Single<MessageModel>
}
