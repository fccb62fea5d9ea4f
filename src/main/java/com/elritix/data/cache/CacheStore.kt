/*
 * A typed layer over CacheClient's default MMKV and its per-book chapter and paragraph stores:
 * primitive getters and setters, named keys for session values, and JSON entries encoded with the
 * client's Moshi. Several members are aliases that reach the same value: provider, json, storage
 * and dataSource, and the prefix, section and preference getters. Each JSON read gives null when
 * its key is missing or blank.
 */
package com.elritix.data.cache

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import app.model.UserVipOwner
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterModel
import org.json.JSONObject

/**
 * Typed reads and writes over the client's MMKV. Keys are scoped by language through keyPrefix().
 */
class CacheStore(val client: CacheClient) {
    val provider get() = client
    val json get() = client
    val storage get() = client
    val dataSource get() = client
    private val mmkv get() = client.mmkv
    /**
     * Built on each access; Integer::class.java is the boxed type that Moshi needs for a
     * List<Int>.
     */
    private val intList: JsonAdapter<List<Int>>
        get() = client.moshi().adapter(Types.newParameterizedType(List::class.java, Integer::class.java))

    /**
     * The decoded value can still be null, so the default also covers that case.
     */
    fun getString(key: String, default: String): String = mmkv.decodeString(key, default) ?: default

    fun putString(key: String, value: String?) {
        mmkv.encode(key, value)
    }

    fun put(key: String, value: String?) = putString(key, value)

    /**
     * A missing key reads as 0.
     */
    fun getLong(key: String): Long = mmkv.decodeLong(key)

    fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun putLong(value: Long, key: String) = putLong(key, value)

    fun putTime(time: Long, key: String) = putLong(key, time)

    /**
     * The default comes first here, unlike getString and getBoolean.
     */
    fun getInt(default: Int, key: String): Int = mmkv.decodeInt(key, default)

    fun getBoolean(key: String, default: Boolean): Boolean = mmkv.decodeBool(key, default)

    fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    val listKey = "report_keys"

    fun getSystemLanguage(): String = getString("system:lang", "")

    /**
     * The prefix is the stored system language as it is, with no separator; callers add the colon.
     */
    fun keyPrefix(): String = getSystemLanguage()

    fun getKeyPrefix(): String = keyPrefix()

    fun language(): String = keyPrefix()

    /**
     * 0 when no section was saved.
     */
    fun currentSection(): Int = mmkv.decodeInt("section")

    fun defaultSection(): Int = currentSection()

    fun getPreferredType(): Int = getInt(0, "preferred_type")

    fun getPreference(): Int = getPreferredType()

    fun setBookshelfInitialized(initialized: Boolean) = putBoolean("bookshelf_initialized", initialized)

    /**
     * A null token is stored as an empty string, not removed; only cleanAuthToken removes the key.
     */
    fun saveAuthToken(token: String?) = putString("auth_token", token.orEmpty())

    fun cleanAuthToken() {
        mmkv.remove("auth_token")
    }

    fun saveUserId(userId: Int) {
        mmkv.encode("user_id", userId)
    }

    /**
     * 0 when no user id was saved.
     */
    fun getSavedUserId(): Int = mmkv.decodeInt("user_id")

    fun getUserVipOwner(key: String): UserVipOwner? =
        getString(key, "").takeIf { it.isNotBlank() }?.let { client.moshi().adapter(UserVipOwner::class.java).fromJson(it) }

    fun checkInAmount(): Int = getInt(0, "check_in_amount")

    fun saveVip(vip: Boolean) = putBoolean("user_vip", vip)

    fun saveAutoRetain(autoRetain: Boolean) = putBoolean("vip_auto_retain", autoRetain)

    /**
     * Stored where BenefitsDataRepository.requestActOperation reads it.
     */
    fun saveActOperation(model: Any, time: Long, popPosition: Int, userId: Int) {
        // Example: language "en", user 7 and pop position 2 give "en:7-2:act_operation"; the time
        // goes under the same key with "_time" added.
        val key = "${language()}:$userId-$popPosition:act_operation"
        // The adapter comes from the model's runtime class, so any type Moshi can encode is
        // accepted.
        putString(key, client.moshi().adapter(model.javaClass).toJson(model))
        putLong("${key}_time", time)
    }

    fun getShieldedChapters(bookId: Int): List<Int>? =
        getString("book_shield:$bookId", "").takeIf { it.isNotBlank() }?.let { intList.fromJson(it) }

    fun saveShieldedChapters(bookId: Int, chapterIds: List<Int>) =
        putString("book_shield:$bookId", intList.toJson(chapterIds))

    /**
     * Stored where BookDataRepository.getParagraphComments reads it.
     */
    fun saveParagraphComments(bookId: Int, chapterId: Int, comments: Map<String, Int>) {
        // The comment map goes to the book's paragraph store under the chapter id, but its time
        // goes to the default store with the saved user id in the key, so the time is kept per
        // user.
        client.paragraphCache(bookId).encode(chapterId.toString(), JSONObject(comments).toString())
        putLong("book:$bookId:chapter:$chapterId:comments_time:${getSavedUserId()}", System.currentTimeMillis())
    }

    fun saveReadingTime(bookId: Int, chapterId: Int) =
        putLong("book:$bookId:chapter:$chapterId:reading_time", System.currentTimeMillis())

    /**
     * Example: user 7, book 3 and chapter 12 give "report:7:3:12" and "report:7:3:12:time".
     */
    fun saveReport(bookId: Int, chapterId: Int, data: Map<String, Any>, time: Long, userId: Int) {
        val key = "report:$userId:$bookId:$chapterId"
        putString(key, JSONObject(data).toString())
        putLong("$key:time", time)
    }

    private val chapterList: JsonAdapter<List<ChapterModel>>
        get() = client.moshi().adapter(Types.newParameterizedType(List::class.java, ChapterModel::class.java))

    fun getChapterList(bookId: Int): List<ChapterModel>? =
        getString("book:$bookId:catalog", "").takeIf { it.isNotBlank() }?.let { chapterList.fromJson(it) }

    fun saveChapterList(bookId: Int, list: List<ChapterModel>) {
        putString("book:$bookId:catalog", chapterList.toJson(list))
    }

    /**
     * Reads from the book's own chapter store, keyed by chapter id, the same place
     * saveChapterDetail writes to.
     */
    fun getChapterDetail(bookId: Int, chapterId: Int): ChapterDetailModel? = client.chapterCache(bookId).decodeString(chapterId.toString())
        ?.takeIf { it.isNotBlank() }?.let { client.moshi().adapter(ChapterDetailModel::class.java).fromJson(it) }

    /**
     * A later save for the same chapter replaces the earlier one.
     */
    fun saveChapterDetail(model: ChapterDetailModel) =
        client.chapterCache(model.bookId).encode(model.id.toString(), client.moshi().adapter(ChapterDetailModel::class.java).toJson(model))
}
