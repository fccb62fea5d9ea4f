// Stand-in for the Google datatransport SQLiteEventStore, under the name the code gives it: its cursor query helper.
package store

import android.database.Cursor

class EventStore {
    interface QueryFunction {
        fun apply(o: Any?): Any?
    }

    companion object {
        @JvmStatic
        fun withCursor(cursor: Cursor, function: QueryFunction): Any? =
            try {
                function.apply(cursor)
            } finally {
                cursor.close()
            }
    }
}
