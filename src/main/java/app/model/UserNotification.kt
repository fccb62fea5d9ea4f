package app.model

/**
 * The red dots of the Mine tab's entries; a missing entry leaves its dot as it is.
 */
data class UserNotification(
    val helpCenter: Notice?,
    val earnRewards: Notice?,
    val activeCenter: Notice?,
    val message: Notice?
) {
    data class Notice(val show: Boolean, val count: Int = 0)
}
