/*
 * Runs one of two background jobs chosen by kind, returning the result as Any so callers must cast
 * it for the kind they submitted. Kind 0 picks a job scheduler id between the bounds from the
 * WorkDatabase held in an AppEventStore. Any other kind asks BookDataRepository for paragraph
 * comments, with the bounds as arguments.
 */
package app.background.tasks

import androidx.work.impl.WorkDatabase
import com.elritix.data.BookDataRepository
import org.json.JSONException
import workdb.ObjectUtils
import java.util.concurrent.Callable

class IdAllocationTask(
    val lowerBound: Int,
    val target: Any,
    val upperBound: Int,
    val kind: Int
) : Callable<Any> {
    @Throws(JSONException::class)
    override fun call(): Any {
        when (kind) {
            0 -> {
                // Kind 0 needs target to be an AppEventStore built with a WorkDatabase, or these
                // casts throw ClassCastException.
                val store = target as AppEventStore
                val db = store.stateMap as WorkDatabase
                var id = lowerBound
                // With bounds 100..200, a stored id of 150 is returned as is. A stored id of 50 or
                // 250 makes this return 100 and save 101 as the next id.
                val currentId = ObjectUtils.nextId(
                    db,
                    "next_job_scheduler_id"
                )
                // Outside the range: hand out the lower bound and store the id after it
                if (id > currentId || currentId > upperBound) {
                    db.preferenceDao()
                        .insertPreference(
                            androidx.work.impl.model.Preference(
                                "next_job_scheduler_id",
                                (id + 1).toLong()
                            )
                        )
                } else {
                    id = currentId
                }
                return id
            }
            else -> {
                // Any kind other than 0 needs target to be a BookDataRepository.
                return BookDataRepository.getParagraphComments(
                    target as BookDataRepository,
                    lowerBound,
                    upperBound
                )
            }
        }
    }
}
