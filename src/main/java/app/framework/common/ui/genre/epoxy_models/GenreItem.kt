/*
 * Binds a genre cell: its text is the genre's group_name, and its click goes to a
 * DialogClickListener built from this model.
 */
package app.framework.common.ui.genre.epoxy_models

import androidx.viewbinding.ViewBinding
import app.framework.common.ui.dialog.DialogClickListener
import app.model.NewGenreItem
import databinding.ItemTextBinding

class GenreItem : GenreModel2() {
    /**
     * Must be set before bind; otherwise the lateinit read throws.
     */
    lateinit var genre: NewGenreItem
    var onGenreClick: ((NewGenreItem) -> Unit)? = null

    override fun bind(binding: ViewBinding) {
        with((binding as ItemTextBinding).root) {
            text = genre.group_name
            setOnClickListener(DialogClickListener(this@GenreItem, 2))
        }
    }
}
