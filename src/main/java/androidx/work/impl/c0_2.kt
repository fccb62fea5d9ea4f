package androidx.work.impl

import androidx.room.util.TableInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

class c0_2 {
    companion object {
        /**
         * Null checks, each value under its name.
         */
        @JvmStatic
        fun i(first: Any?, firstName: String, second: Any?, secondName: String, third: Any?, thirdName: String) {
            checkNotNull(first) { "$firstName must not be null" }
            checkNotNull(second) { "$secondName must not be null" }
            checkNotNull(third) { "$thirdName must not be null" }
        }

        /**
         * A property reference as the compiler makes it for a delegated property; factory is unused.
         */
        @JvmStatic
        fun e(owner: Class<*>, name: String, signature: String, flags: Int, factory: Any? = null): KMutableProperty1<*, *> =
            Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))

        /**
         * Writes value with adapter, then the next property's name.
         */
        @JvmStatic
        fun <T> h(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, nextName: String) {
            adapter.toJson(writer, value)
            writer.name(nextName)
        }

        /**
         * Puts the last column and returns an empty set of foreign keys.
         */
        @JvmStatic
        fun d(
            columns: HashMap<String, TableInfo.Column>, name: String, column: TableInfo.Column, size: Int
        ): HashSet<TableInfo.ForeignKey> {
            columns[name] = column
            return HashSet(size)
        }
    }
}
