package state

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform

/**
 * Not sealed: screens match only the kinds they show, without an else branch.
 */
abstract class UiStateKind {
    object Loading : UiStateKind()
    object Success : UiStateKind()
    object Empty : UiStateKind()
    object Complete : UiStateKind()

    class Error(val code: Int, val desc: String) : UiStateKind() {
        constructor(e: ResolvedErrorException) : this(e.code, e.desc)
        constructor(e: Throwable) : this(ExceptionTransform.toResolvedError(e))

        val message get() = desc
    }
}
