/*
 * When fetching new genres fails, passes the error on only if no model was given at construction;
 * otherwise it completes the emitter without an error.
 */
package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel
import io.reactivex.Emitter

internal class NewGenreErrorHandler(
    private val genre: NewGenreListModel?,
    private val emitter: Emitter<NewGenreListModel>,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        if (genre == null) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
