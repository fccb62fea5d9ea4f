/*
 * Single-call contract returning the user's VIP ownership as a Single.
 */
package hc

import app.model.UserVipOwner
import io.reactivex.Single

interface VipRepository {
    fun getUserVipOwner(): Single<UserVipOwner>
}
