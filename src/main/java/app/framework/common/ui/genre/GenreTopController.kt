/*
 * Builds one GenreTopItem for each group, passing it its index, whether it is the selected one,
 * and the click listener.
 */
package app.framework.common.ui.genre

import app.framework.common.ui.genre.epoxy_models.GenreTopItem
import app.model.NewGenreGroup
import com.airbnb.epoxy.TypedEpoxyController

/**
 * The group titles in a row; setSelect marks one.
 */
class GenreTopController : TypedEpoxyController<List<NewGenreGroup>>() {
    /**
     * The index of the bold title; it starts at the first group.
     */
    private var selected = 0
    var clickListener: ((NewGenreGroup, Int) -> Unit)? = null

    fun setSelect(position: Int) {
        selected = position
        // Rebuilding from currentData restyles the titles, and before any setData it does nothing.
        // Because GenreTopItem's equals compares selected, only the titles whose state changed
        // rebind.
        currentData?.let { setData(it) }
    }

    override fun buildModels(data: List<NewGenreGroup>) {
        data.forEachIndexed { i, group ->
            GenreTopItem().group(group).apply {
                position = i
                selected = i == this@GenreTopController.selected
                clickListener = this@GenreTopController.clickListener
            }.id("genre_top", i.toString()).addTo(this)
        }
    }
}
