/*
 * Loads reading preferences by type and saves a chosen list.
 */
package repository

import io.reactivex.Single
import prefer.PreferItem
import prefer.ReadingPrefers

interface PreferenceRepository {
    fun getUserReadingPrefers(type: Int): Single<ReadingPrefers>

    fun savePrefersList(prefersList: List<PreferItem>)
}
