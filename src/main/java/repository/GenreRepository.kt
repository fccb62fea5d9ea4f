/*
 * Streams the genre list; size may be null.
 */
package repository

import app.model.NewGenreList
import io.reactivex.Flowable

interface GenreRepository {
    fun requestGenreList(size: Int?): Flowable<NewGenreList>
}
