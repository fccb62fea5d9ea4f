package group.deny.ad.manager

import android.app.Application
import group.deny.ad.core.AdsDataRepository
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The ads entry: its repository, set by inject, and the server times it receives.
 */
object AdmobManager {
    var init = true
    lateinit var ADS_DATA_REPOSITORY: AdsDataRepository

    @Volatile
    var serverTime = 0L

    val adsObserver = object : Observer<Long> {
        override fun onSubscribe(d: Disposable) {}

        override fun onNext(time: Long) {
            serverTime = time
        }

        override fun onError(e: Throwable) {}

        override fun onComplete() {}
    }

    fun registerCallback(application: Application) {}
}
