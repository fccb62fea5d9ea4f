package com.google.android.play.core.assetpacks

import android.content.Context
import com.elritix.common.network.NetworkClient
import com.facebook.share.a_2
import com.google.android.gms.ads.nonagon.signalgeneration.e_2
import local.LocalDataSource

/**
 * The user-action store: c holds the network client, d the page-show times.
 */
class w0_2(context: Context, network: NetworkClient) {
    val c = a_2(network)
    val d = e_2(LocalDataSource(context))
}
