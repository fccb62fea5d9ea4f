package s5

import android.content.Context
import com.elritix.common.network.NetworkClient
import com.elritix.data.commentcache.CacheClient

/**
 * The comment cache and network client.
 */
class CommentStore(context: Context, val network: NetworkClient) {
    val cache = CacheClient(context)
}
