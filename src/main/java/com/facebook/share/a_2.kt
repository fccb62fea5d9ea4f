package com.facebook.share

import com.elritix.common.network.NetworkClient

/**
 * The user-action store's network holder.
 */
class a_2(val c: NetworkClient)
