// Stand-in for Crashlytics' report JSON transform: its object-parser callback and a plain JSON value reader.
package h9

import android.util.JsonReader
import android.util.JsonToken

object a_2 {
    interface a_3<T> {
        fun a(reader: JsonReader): T
    }

    fun a(reader: JsonReader): Any? = b(reader)

    fun b(reader: JsonReader): Any? = when (reader.peek()) {
        JsonToken.BEGIN_OBJECT -> {
            val map = LinkedHashMap<String, Any?>()
            reader.beginObject()
            while (reader.hasNext()) map[reader.nextName()] = b(reader)
            reader.endObject()
            map
        }
        JsonToken.BEGIN_ARRAY -> {
            val list = ArrayList<Any?>()
            reader.beginArray()
            while (reader.hasNext()) list.add(b(reader))
            reader.endArray()
            list
        }
        JsonToken.NULL -> reader.nextNull().let { null }
        JsonToken.BOOLEAN -> reader.nextBoolean()
        else -> reader.nextString()
    }
}
