/*
 * Static helpers: h routes a Single through SingleErrorResolver, and a begins a transaction on a
 * fragment manager.
 */
package androidx.appcompat.app

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.Single

class c0_2 {
    companion object {
        /**
         * The API error transform: any error becomes a ResolvedErrorException.
         */
        @JvmStatic
        fun <T> h(single: Single<T>): Single<T> = single.compose(SingleErrorResolver<T>())

        /**
         * The second manager is never used; the transaction always comes from the first.
         */
        @JvmStatic
        fun a(fragmentManager: FragmentManager, other: FragmentManager): FragmentTransaction =
            fragmentManager.beginTransaction()
    }
}
