// Stand-in for the Facebook SDK's internal InstrumentUtility: there is no SDK report directory.
package k8

import java.io.File
import org.json.JSONArray

object d_2 {
    fun e(): File? = null

    fun j(key: String, reports: JSONArray, callback: Any?) {}
}
