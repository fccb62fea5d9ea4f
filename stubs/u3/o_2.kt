// Stand-in for the Facebook SDK's GraphRequestAsyncTask: runs a batch without sending anything.
package u3

import android.os.AsyncTask

@Suppress("DEPRECATION")
class o_2(private val batch: p_2) : AsyncTask<Void, Void, List<Any>>() {
    override fun doInBackground(vararg params: Void?): List<Any> = emptyList()
}
