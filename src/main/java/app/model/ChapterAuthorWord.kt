package app.model

/**
 * chapter_id : 51
 * author_name :
 * author_avatar :
 * author_word : text
 */

data class ChapterAuthorWord (
    val chapterId : Int,
    val authorName: String,
    val authorAvatar: String,
    val authorWord: String
)
