package com.google.android.gms.ads.nonagon.signalgeneration

import entity.PageShowTimeEntity
import local.LocalDataSource

/**
 * The user-action store's local holder.
 */
class e_2(val c: LocalDataSource) {
    /**
     * Saves time (Unix seconds) as page id's last show time.
     */
    fun b(id: Int, time: Int) = c.database.userActionDialogDao().insertPageShowTime(PageShowTimeEntity(id, time))
}
