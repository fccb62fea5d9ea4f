/*
 * Fetches share info for a target id of a given type.
 */
package repository

import app.model.ShareInfo
import io.reactivex.Single

interface ProfileRepository {
    fun getShareInfo(targetId: Int, type: Int): Single<ShareInfo>
}
