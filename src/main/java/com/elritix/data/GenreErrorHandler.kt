/*
 * When a genre request fails, forwards the error only if the list given at construction is empty;
 * otherwise it completes the emitter without an error.
 */
package com.elritix.data

import com.elritix.data.network.model.GenreModel
import io.reactivex.Emitter

internal class GenreErrorHandler(
    private val genre: List<GenreModel>,
    private val emitter: Emitter<List<GenreModel>>,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        if (genre.isEmpty()) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
