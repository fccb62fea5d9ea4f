/*
 * Immutable snapshot of a user's membership: status texts, expiry, renewal and pause state,
 * purchase identifiers, platform, pages and level.
 */
package app.model

/**
 * Shares eight field names with VIPInfo, whose open flag is named isOpen rather than opening.
 */
data class UserVipOwner(
    val desc: String,
    val opening: Boolean,
    val expiryTime: Long,
    val autoRenewing: Boolean,
    val skuId: String,
    val purchaseToken: String,
    val platform: String,
    val memberH5: String,
    val memberPrivilegeH5: String,
    val memberDesc: String,
    val vipType: Int,
    val isHasActive: Boolean,
    val subscript: String,
    val vipPausedStatus: Int,
    val pausedAutoResumeTime: Long,
    val vipLevel: Int,
)
