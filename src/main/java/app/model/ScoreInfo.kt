package app.model

/**
 * 小说评分信息
 */
data class ScoreInfo(
    val translationQuality: Int,
    val storyDevelopment: Int,
    val storyTheme: Int
)
