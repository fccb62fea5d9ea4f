/*
 * Every call wraps its API Single, mapped to Comment, in d_2.d. The API service is created on
 * first use from the store's network.
 */
package com.elritix.data.comment

import androidx.recyclerview.widget.d_2
import cc.Comment
import com.elritix.data.comment.network.CommentApi
import com.elritix.data.comment.network.model.CommentModel
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Single
import s5.CommentStore

/**
 * Book and chapter comments over the comment store. The first page of each book and sort is kept in
 * the comment cache and served when the server cannot be reached.
 */
class CommentDataRepository(val store: CommentStore) {
    private val api by lazy { store.network.createService(CommentApi::class.java) }
    private val adapter get() = store.cache.moshi().adapter<List<CommentModel>>(Types.newParameterizedType(List::class.java, CommentModel::class.java))

    fun getComments(bookId: Int, offset: Int, sort: Int, limit: Int = 20): Single<List<Comment>> {
        val key = "comments:$bookId:$sort"
        // Only offset 0 writes the cache and only offset 0 reads it back, so a failed later page
        // always ends with its error. Example: book 5 with sort 1 is stored under "comments:5:1".
        val remote = api.listComments(bookId, offset, limit, sort)
            .doOnSuccess { if (offset == 0) store.cache.mmkv.encode(key, adapter.toJson(it)) }
            .onErrorResumeNext { e ->
                val cached = store.cache.mmkv.decodeString(key)?.takeIf { offset == 0 && it.isNotBlank() }?.let { adapter.fromJson(it) }
                if (cached == null) Single.error(e) else Single.just(cached)
            }
        return d_2.d(remote.map { list -> list.map { it.toComment() } })
    }

    fun postComment(bookId: Int, content: String, chapterId: Int = 0): Single<Comment> =
        d_2.d(api.postComment(bookId, content, chapterId).map { it.toComment() })

    fun likeComment(commentId: Int): Single<Comment> = d_2.d(api.likeComment(commentId).map { it.toComment() })

    fun deleteComment(commentId: Int): Completable = d_2.d(api.deleteComment(commentId)).ignoreElement()

    /**
     * Shared by every call, so a new Comment field only has to be filled here.
     */
    private fun CommentModel.toComment() = Comment(id, userId, bookId, nickname, content, likeCount, isVoted, createTime)
}
