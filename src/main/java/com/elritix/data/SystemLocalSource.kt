/*
 * Keeps device and user settings as keyed values in the store's cache, and exposes a few network
 * calls whose responses are mapped through result callbacks. Guide flags, dialog switches, channel
 * and distinct id use fixed keys. The system-warning close time and the VIP reward time append the
 * user id, so each account keeps its own value. Setters write straight to the cache, and the
 * boolean getters return their default until something has been written.
 */
package com.elritix.data

import androidx.appcompat.app.c0_2
import hc.UserRepository

class SystemLocalSource(val repository: CoreStore) : UserRepository {
    /**
     * 30 minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    val refreshIntervalMs = 30 * 60 * 1000

    /** The store behind it, as NoticeTipsDialog reaches it. */
    val dataSource get() = repository

    override fun checkUpdateNew() =
        c0_2.h(repository.network.api.checkUpdateNew()).map { SystemDataRepositoryCheckUpdateCallback(it) }

    override fun getPushNoticeTime(): Long {
        return repository.cache.getLong("show_push_notice")
    }

    override fun getSystemWarnCloseTime(): Long {
        val cache = repository.cache
        return cache.getLong("system_warn_close_time:" + repository.getUserId())
    }

    override fun requestSystemWarn() =
        c0_2.h(repository.network.api.requestSystemWarn()).map { SystemDataRepositoryRequestSystemWarnCallback(it) }

    override fun getDistinctId(): String {
        return repository.cache.getString("distinct_id", "")
    }

    override fun saveDistinctId(id: String) {
        repository.cache.putString("distinct_id", id)
    }

    /**
     * Each guide flag reads false until its setter has run once.
     */
    override fun isLibraryDragGuideShown(): Boolean {
        return repository.cache.getBoolean("show_library_drag_guide", false)
    }

    override fun setLibraryDragGuideShown() {
        repository.cache.putBoolean("show_library_drag_guide", true)
    }

    override fun isLibraryLongClickGuideShown(): Boolean {
        return repository.cache.getBoolean("show_library_long_click_guide", false)
    }

    override fun setLibraryLongClickGuideShown() {
        repository.cache.putBoolean("show_library_long_click_guide", true)
    }

    override fun isReadingModeGuideShown(): Boolean {
        return repository.cache.getBoolean("show_reading_mode_guide", false)
    }

    override fun setReadingModeGuideShown() {
        repository.cache.putBoolean("show_reading_mode_guide", true)
    }

    override fun saveChannel(channel: String?) {
        val cache = repository.cache
        // A null or blank channel is ignored and leaves the first-update flag untouched; otherwise
        // the flag turns false as the channel is saved.
        if (channel.isNullOrBlank().not()) {
            cache.putBoolean("is_first_update_channel", false)
            cache.putString("sensors_channel", channel)
        }
    }

    override fun isMineGuideShown(): Boolean {
        return repository.cache.getBoolean(
            "show_mine_guide",
            false
        )
    }

    override fun isShowRecommendDialog(): Boolean {
        // The recommend dialog shows until disableRecommendDialog stores false.
        return repository.cache.getBoolean("show_recommend_dialog", true)
    }

    override fun disableRecommendDialog() {
        repository.cache.putBoolean("show_recommend_dialog", false)
    }

    override fun getRemindInAppUpdateTime(): Long {
        return repository.cache.getLong("last_remind_in_app_update_time")
    }

    override fun saveRemindInAppUpdateTime() {
        // putLong takes the value before the key.
        repository.cache.putLong(System.currentTimeMillis(), "last_remind_in_app_update_time")
    }

    override fun getAbTestPosition(): String {
        // Returns "home" until a position has been saved.
        return repository.cache.getString("ab_test_position", "home")
    }

    override fun saveAbTestPosition(position: String?) {
        repository.cache.putString("ab_test_position", position)
    }

    override fun getVipRewardsTime(): Long {
        val session = repository
        val cache = session.cache
        return cache.getLong("last_got_vip_rewards_time:" + session.getUserId())
    }

    override fun saveVipRewardsTime() {
        val session = repository
        val cache = session.cache
        val b = session.getUserId()
        cache.putLong(System.currentTimeMillis(), "last_got_vip_rewards_time:$b")
    }

    fun clearVipRewardsTime() {
        val session = repository
        val cache = session.cache
        val b = session.getUserId()
        // Writing 0 rather than removing the key makes getVipRewardsTime read 0 for this user.
        cache.putLong(0L, "last_got_vip_rewards_time:" + b)
    }

    override fun setShowParagraphComments(show: Boolean) {
        repository.cache.putBoolean("show_paragraph_comments", show)
    }

    /**
     * Paragraph comments show by default.
     */
    override fun isShowParagraphComments(): Boolean {
        return repository.cache.getBoolean("show_paragraph_comments", true)
    }

    override fun isFirstUpdateChannel(): Boolean {
        // Stays true until saveChannel receives a non-blank channel.
        return repository.cache.getBoolean("is_first_update_channel", true)
    }

    override fun isFirstOpen(): Boolean {
        return repository.cache.getBoolean("is_first_open", true)
    }

    override fun setNotFirstOpen() {
        repository.cache.putBoolean("is_first_open", false)
    }

    /**
     * A null appId is sent as an empty string, and the second argument is always empty.
     */
    fun bindAppId(appId: String?, distinctId: String, fcm: String?) =
        c0_2.h(repository.network.api.bindAppId(appId ?: "", "", distinctId, fcm)).map { SystemDataRepositoryBindAppIdCallback(it) }

    // BindAppIdWorker's names for this source and its cache.
    val localSource get() = this
    val store get() = repository.cache
    /**
     * JvmName keeps this getter from clashing on the JVM with getDistinctId(), which would
     * otherwise share its name.
     */
    val distinctId: String @JvmName("distinctIdValue") get() = getDistinctId()

}
