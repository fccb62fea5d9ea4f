package app.model

/**
 * status_id 连载状态： 0-完结 1-连载
 */
data class StatusItem(
    val statusId: Int,
    val statusName: String
)
