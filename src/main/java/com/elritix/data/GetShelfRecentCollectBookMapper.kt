/*
 * Converts a network RecentCollectModel into the RecentCollect model through its toRecentCollect
 * mapper extension.
 */
package com.elritix.data

import model.RecentCollect
import com.elritix.data.network.model.RecentCollectModel
import mapper.toRecentCollect

internal object GetShelfRecentCollectBookMapper :
    (RecentCollectModel) -> RecentCollect {
    override fun invoke(it: RecentCollectModel): RecentCollect {
        return it.toRecentCollect()
    }
}
