package group.deny.app.data.worker

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider

/** Saves the chosen reading preference sections; retried on a failed call. */
class ReadingPrefersWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val sections = inputData.getIntArray(SECTIONS) ?: intArrayOf()
        return runCatching { RepositoryProvider.getPreferenceRepository().saveUserReadingPrefers(sections).blockingGet() }
            .fold({ Result.success() }, { Result.retry() })
    }

    companion object {
        private const val SECTIONS = "sections"

        /** The application, set when the reading preference screen attaches. */
        lateinit var context: Context

        /** The latest choice replaces one still waiting for the network. */
        fun schedule(sections: IntArray) {
            val request = OneTimeWorkRequest.Builder(ReadingPrefersWorker::class.java)
                .setInputData(workDataOf(SECTIONS to sections))
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork("reading_prefers", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
