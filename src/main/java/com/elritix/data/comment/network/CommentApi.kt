/*
 * Declares the comment endpoints for Retrofit. Each call returns an RxJava Single that sends one
 * request when subscribed and then emits either one parsed reply or an error.
 */
package com.elritix.data.comment.network

import com.elritix.common.network.model.MessageModel
import com.elritix.data.comment.network.model.CommentModel
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentApi {
    /**
     * Pages through the comments with offset and limit. The sort value is passed through unchanged
     * as a query number.
     */
    @GET("v1/book/{book_id}/comments")
    fun listComments(
        @Path("book_id") bookId: Int, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("sort") sort: Int
    ): Single<List<CommentModel>>

    /**
     * Form-encoded, so content and chapter_id travel in the request body as fields while book_id
     * stays in the path.
     */
    @FormUrlEncoded
    @POST("v1/book/{book_id}/comments")
    fun postComment(@Path("book_id") bookId: Int, @Field("content") content: String, @Field("chapter_id") chapterId: Int): Single<CommentModel>

    @POST("v1/comment/{comment_id}/like")
    fun likeComment(@Path("comment_id") commentId: Int): Single<CommentModel>

    @POST("v1/comment/{comment_id}/delete")
    fun deleteComment(@Path("comment_id") commentId: Int): Single<MessageModel>
}
