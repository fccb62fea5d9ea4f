/*
 * Static helpers with no shared state. They measure text, expose a PublishSubject as a plain
 * Observable, open a JSON object in a Moshi reader, add two entries to a map, append to strings,
 * and build a one-entry JSONObject.
 */
package androidx.constraintlayout.motion.widget

import com.squareup.moshi.JsonReader
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableHide
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import kotlin.jvm.internal.Intrinsics
import org.json.JSONObject

class e_2 {
    companion object {
        @JvmStatic
        fun a(text: String?, extra: Int): Int {
            return text.toString().length + extra
        }

        @JvmStatic
        fun <T> b(source: PublishSubject<T>?, subject: PublishSubject<T>?): Observable<T> {
            source!!.javaClass
            return ObservableHide(subject)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun c(reader: JsonReader?, name: String?, value: Int): Int? {
            Intrinsics.checkNotNullParameter(reader, name)
            val boxed: Int? = value
            // A null reader throws in the null check, before beginObject.
            reader!!.beginObject()
            return boxed
        }

        @JvmStatic
        fun d(map: HashMap<Int?, String?>, firstKey: Int?, firstValue: String?, secondKey: Int, secondValue: String?): Int? {
            map.put(firstKey, firstValue)
            val boxedKey: Int? = secondKey
            map.put(boxedKey, secondValue)
            return boxedKey
        }

        @JvmStatic
        fun e(prefix: String, number: Long): String {
            return StringBuilder(prefix).append(number).toString()
        }

        @JvmStatic
        fun f(builder: StringBuilder, flag: Boolean, ch: Char): String {
            builder.append(flag)
            builder.append(ch)
            return builder.toString()
        }

        @JvmStatic
        fun g(name: String?, value: String?): JSONObject {
            val json = JSONObject()
            json.put(name, value)
            return json
        }
    }
}
