package app.framework.common

import android.database.Cursor

/**
 * The cursor reader ResultDispatcher's type 11 hands to the event store: each row of the transport
 * contexts query as its columns (id, backend name, priority, extras).
 */
class DispatchFunction(val kind: Int) : store.EventStore.QueryFunction {
    override fun apply(o: Any?): Any? {
        val cursor = o as Cursor
        val rows = ArrayList<List<Any?>>()
        while (cursor.moveToNext()) rows += listOf(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3))
        return rows
    }
}
