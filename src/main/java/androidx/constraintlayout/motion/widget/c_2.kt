package androidx.constraintlayout.motion.widget

import app.framework.common.ui.rewards.RewardsData
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import io.reactivex.internal.operators.observable.n_2
import io.reactivex.subjects.a_2
import kotlin.jvm.internal.o_2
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
            // A null value throws NullPointerException here, before either o_2.d call runs.
            val intValue = value!!
            o_2.d(first, firstName)
            o_2.d(second, secondName)
            return intValue
        }

        @JvmStatic
        fun b(source: a_2<*>?, subject: a_2<*>?): n_2<*> {
            // Only forces a null check on source, whose class is then ignored; subject is passed
            // on unchecked.
            source!!.javaClass
            return n_2(subject)
        }

        @JvmStatic
        fun c(kind: zzbl, index: Int, list: List<Any?>, position: Int): Any? {
            // zzh.zzh is given index, but the element is read at position, which throws
            // IndexOutOfBoundsException when out of range.
            zzh.zzh(kind.name, index, list)
            return list[position]
        }

        @JvmStatic
        fun d(prefix: String, suffix: String?): String {
            // A null suffix is appended as the text "null", so d("id=", null) gives "id=null".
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
            o_2.f(first, firstName)
            o_2.f(second, secondName)
            o_2.f(third, thirdName)
            o_2.f(fourth, fourthName)
        }
    }
}
