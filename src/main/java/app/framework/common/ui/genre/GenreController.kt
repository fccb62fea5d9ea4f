/*
 * Builds the genre list from a NewGenreList: a header for each group, followed by that group's
 * genres, with each genre wired to onGenreClick. While building, it records each header's adapter
 * position against its group index. GenreFragment uses this record to scroll to a group.
 */
package app.framework.common.ui.genre

import app.framework.common.ui.genre.epoxy_models.GenreItem
import app.framework.common.ui.home.epoxy_models.SectionHeaderModel
import app.model.NewGenreItem
import app.model.NewGenreList
import com.airbnb.epoxy.TypedEpoxyController

/**
 * Each genre group under its title; getTopMap2 maps a title's list position to the group's index.
 */
class GenreController : TypedEpoxyController<NewGenreList>() {
    /**
     * Maps header position to group index. Groups of 3 and 2 genres give {0→0, 4→1}: the first
     * header sits at 0, its three genres at 1–3, and the second header at 4.
     */
    private val topMap = LinkedHashMap<Int, Int>()
    var onGenreClick: ((NewGenreItem) -> Unit)? = null

    init {
        // Matches the two-column grid, so spanSizeLookup works from the right total.
        spanCount = 2
    }

    fun getTopMap2(): Map<Int, Int> = topMap

    override fun buildModels(data: NewGenreList) {
        // Cleared on each build, so new data leaves no stale positions.
        topMap.clear()
        var position = 0
        data.list.forEachIndexed { i, group ->
            topMap[position++] = i
            SectionHeaderModel().apply { title = group.title }.id("genre_group", i.toString()).addTo(this)
            group.item.forEachIndexed { n, genre ->
                GenreItem().apply {
                    this.genre = genre
                    bookSize = n
                    // The listener is copied into each model at build time, so it must be set
                    // before setData.
                    onGenreClick = this@GenreController.onGenreClick
                }.id("genre", genre.group_id.toString()).addTo(this)
                position++
            }
        }
    }
}
