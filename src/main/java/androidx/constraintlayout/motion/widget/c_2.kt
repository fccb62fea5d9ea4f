/*
 * Maps a WelfareSign and a Benefits value into one RewardsData by passing both to its constructor,
 * and gathers static helpers that share no state. The helpers force Kotlin null checks on their
 * arguments, wrap a BehaviorSubject as a plain Observable, read one element from a list after a
 * zzh.zzh call, or join values through a StringBuilder.
 */
package androidx.constraintlayout.motion.widget

import app.framework.common.ui.rewards.RewardsData
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableHide
import io.reactivex.subjects.BehaviorSubject
import kotlin.jvm.internal.Intrinsics
import mapper.PairMapper
import app.model.Benefits
import app.model.WelfareSign

class c_2 : PairMapper<WelfareSign, Benefits, RewardsData> {
    override fun apply(
        checkIn: WelfareSign,
        mission: Benefits
    ): RewardsData {
        return RewardsData(checkIn, mission)
    }

    companion object {
        @JvmStatic
        fun a(value: Int?, first: String?, firstName: String?, second: String?, secondName: String?): Int {
            val intValue = value!!
            Intrinsics.checkNotNullExpressionValue(first, firstName)
            Intrinsics.checkNotNullExpressionValue(second, secondName)
            return intValue
        }

        @JvmStatic
        fun <T> b(source: BehaviorSubject<T>?, subject: BehaviorSubject<T>?): Observable<T> {
            source!!.javaClass
            return ObservableHide(subject)
        }

        @JvmStatic
        fun c(kind: zzbl, index: Int, list: List<Any?>, position: Int): Any? {
            zzh.zzh(kind.name, index, list)
            return list[position]
        }

        @JvmStatic
        fun d(prefix: String, suffix: String?): String {
            return StringBuilder(prefix).append(suffix).toString()
        }

        @JvmStatic
        fun e(prefix: String, first: Int, middle: String?, second: Int, suffix: String?): StringBuilder {
            return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
        }

        @JvmStatic
        fun f(first: String?, second: String?): StringBuilder {
            return StringBuilder().append(first).append(second)
        }

        @JvmStatic
        fun g(
            first: String?,
            firstName: String?,
            second: String?,
            secondName: String?,
            third: String?,
            thirdName: String?,
            fourth: String?,
            fourthName: String?
        ) {
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            Intrinsics.checkNotNullParameter(third, thirdName)
            Intrinsics.checkNotNullParameter(fourth, fourthName)
        }
    }
}
