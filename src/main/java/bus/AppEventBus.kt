package bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide event bus: posted events reach the observers subscribed at that moment.
 */
class AppEventBus private constructor() {
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        subject.onNext(event)
    }

    fun <T : Any> toObservable(type: Class<T>): Observable<T> = subject.ofType(type)

    companion object {
        private val DEFAULT = AppEventBus()

        @JvmStatic
        fun getDefault(): AppEventBus = DEFAULT
    }
}
