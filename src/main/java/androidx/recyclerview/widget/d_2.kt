package androidx.recyclerview.widget

import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.Single

class d_2 {
    companion object {
        /**
         * The API error transform: any error becomes a ResolvedErrorException.
         */
        @JvmStatic
        fun <T> d(single: Single<T>): Single<T> = single.compose(SingleErrorResolver<T>())
    }
}
