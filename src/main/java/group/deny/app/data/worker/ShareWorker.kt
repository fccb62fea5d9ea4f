/*
 * Enqueues a background call that marks a benefit finished, and WorkManager retries it after a
 * failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider

/** Reports the share act (type 17) as finished; retried on a failed call. */
class ShareWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result =
        runCatching { RepositoryProvider.getBenefitsRepository().finishBenefits().blockingGet() }
            .fold({ Result.success() }, { Result.retry() })

    companion object {
        @Suppress("DEPRECATION")
        fun enqueue() {
            // The deprecated getInstance takes no context and needs WorkManager already
            // initialized; each call enqueues a separate request.
            WorkManager.getInstance().enqueue(OneTimeWorkRequest.from(ShareWorker::class.java))
        }
    }
}
