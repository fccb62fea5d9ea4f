/*
 * Holds an integer code and a description string together with one ChapterData value.
 */
package app.model

data class ComplaintChapter(
    val code:Int,
    val desc:String,
    val data:ChapterData
)
