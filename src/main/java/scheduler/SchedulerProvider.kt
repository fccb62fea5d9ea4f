/*
 * Exposes RxJava's shared io scheduler as one value.
 */
package scheduler

import io.reactivex.schedulers.Schedulers

object SchedulerProvider {
    val io = Schedulers.io()
}
