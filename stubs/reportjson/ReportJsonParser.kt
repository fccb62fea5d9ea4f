// Stand-in for Crashlytics' report JSON transform, under the name the code gives it: only its element-parser callback.
package reportjson

import android.util.JsonReader

object ReportJsonParser {
    interface ElementParser {
        fun parse(reader: JsonReader): Any
    }
}
