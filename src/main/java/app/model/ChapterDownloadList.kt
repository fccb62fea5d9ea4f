/*
 * Groups downloadable chapter items with subscription flags and a default selection.
 */
package app.model

/**
 * defaultSelected is the only var, so changing it also changes equals and hashCode.
 */
data class ChapterDownloadList(
        val data: List<ChapterDownloadItem>,
        val wholeSubscribe: Int,
        val dedicatedPremium: Int,
        var defaultSelected: Int
)
