// Stand-in for WorkManager's id generator internals under the name the code gives them: the next id kept under a key in WorkDatabase's preferences.
package workdb

import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference

object ObjectUtils {
    /** Returns the stored id (0 at first) and stores the one after it, back to 0 past Int.MAX_VALUE. */
    @JvmStatic
    fun nextId(db: WorkDatabase, key: String): Int {
        val id = db.preferenceDao().getLongValue(key)?.toInt() ?: 0
        db.preferenceDao().insertPreference(Preference(key, if (id == Int.MAX_VALUE) 0L else id + 1L))
        return id
    }
}
