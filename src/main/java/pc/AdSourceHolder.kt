package pc

import android.content.Context
import com.elritix.common.network.NetworkClient

/**
 * The attribution sources' context and network client.
 */
class AdSourceHolder(val context: Context, val network: NetworkClient)
