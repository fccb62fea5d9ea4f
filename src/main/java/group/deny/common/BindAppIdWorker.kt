/*
 * A WorkManager job that binds the device's advertising id to the user's distinct id and sensors
 * channel through the order repository. It retries until both of those values are present, then
 * reads the advertising id and blanks it when it holds only zeros and dashes. It then blocks on
 * the bind call and turns its outcome into success or failure.
 */
package group.deny.common

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.coroutineScope

class BindAppIdWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private var advertisingId: String = ""

    override suspend fun doWork(): Result = coroutineScope {
        val systemRepo = RepositoryProvider.getOrderRepository()
        val userId = systemRepo.distinctId
        val sensorsChannel = systemRepo.localSource.store.getString("sensors_channel", "")
        // Retrying lets WorkManager run the job again later, once the distinct id and channel have
        // been stored.
        if (userId.isBlank() || sensorsChannel.isBlank()) {
            return@coroutineScope Result.retry()
        }
        // 获取gaid
        try {
            advertisingId =
                AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id.orEmpty()
            // An id made only of zeros and dashes, such as "0000-0000", matches and is sent as an
            // empty string.
            if (advertisingId.isNotEmpty() && "^[0\\-]+\$".toRegex().matches(advertisingId)) {
                advertisingId = ""
            }
        } catch (_: Exception) {
        }
        val result = systemRepo.bindAppId(advertisingId, userId, sensorsChannel)
            .ignoreElement()
            .blockingGet()
        // On the Completable made by ignoreElement, blockingGet returns null when the call
        // completes and the error otherwise.
        if (result == null) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
