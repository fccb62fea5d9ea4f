package app.model

/**
 * 话题推荐
 */
data class TopicRecommend(
    val title: String,
    val data: List<Recommend3>
)
