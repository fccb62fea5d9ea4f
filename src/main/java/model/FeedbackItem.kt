package model

/**
 * One feedback the user sent: its text and the addresses of its images.
 */
data class FeedbackItem(val id: Int, val content: String, val images: List<String>)
