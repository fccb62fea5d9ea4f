/*
 * Supplies the DataSource pair for preferences: a remote built from the network client and a cache
 * built from the context.
 */
package w2

import android.content.Context
import androidx.lifecycle.c0_2
import api.PreferenceApi
import com.elritix.common.network.NetworkClient
import com.elritix.data.preference.cache.PreferenceCache
import source.DataSource

/**
 * The reading-preference service and cache.
 */
class PreferenceStore(context: Context, network: NetworkClient) : DataSource {
    /**
     * The PreferenceApi service created by the network client, wrapped in c0_2.
     */
    override val remote: Any = c0_2(network.createService(PreferenceApi::class.java))
    override val cache: Any = PreferenceCache(context)
}
