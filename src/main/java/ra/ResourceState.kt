package ra

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform

/**
 * Not sealed: screens match only the states they show, without an else branch.
 */
abstract class ResourceState {
    object Loading : ResourceState()
    object Success : ResourceState()
    object Empty : ResourceState()
    object NoMore : ResourceState()

    class Error(val code: Int, val message: String) : ResourceState() {
        constructor(e: ResolvedErrorException) : this(e.code, e.desc)
        constructor(e: Throwable) : this(ExceptionTransform.toResolvedError(e))
    }
}
