/*
 * Retrofit declarations for reading and saving a user's preferences; each call posts its model as
 * the request body and emits one result through an RxJava Single.
 */
package api

import com.elritix.common.network.model.MessageModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.ReadingPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PreferenceApi {
    /**
     * Fetches the reading preferences for the sections named in the body.
     */
    @POST("v1/prefers/reading/get")
    fun getUserReadingPrefers(@Body body: SectionsModel): Single<ReadingPrefersModel>

    /**
     * Saves general preferences; the reading ones go to v1/prefers/reading instead.
     */
    @POST("v1/prefers")
    fun saveUserPrefers(@Body body: PrefersModel): Single<MessageModel>

    @POST("v1/prefers/reading")
    fun saveUserReadingPrefers(@Body body: ReadPrefersModel): Single<MessageModel>
}
