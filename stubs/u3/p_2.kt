// Stand-in for the Facebook SDK's GraphRequestBatch: a list of Graph requests.
package u3

import com.facebook.GraphRequest

class p_2(private val requests: List<GraphRequest>) : AbstractList<GraphRequest>() {
    override val size: Int get() = requests.size

    override fun get(index: Int): GraphRequest = requests[index]
}
