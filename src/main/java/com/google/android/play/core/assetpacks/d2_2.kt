package com.google.android.play.core.assetpacks

import android.content.Context
import com.elritix.common.network.NetworkClient

/**
 * The ads store: the last server time and the callback that refreshes the balance after a reward.
 */
class d2_2(val context: Context, val network: NetworkClient) {
    @Volatile
    var c: Long = 0L
    var g: () -> Unit = {}
}
