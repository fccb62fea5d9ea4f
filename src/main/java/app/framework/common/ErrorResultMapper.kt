package app.framework.common

import io.reactivex.functions.Function
import ra.Resource
import ra.ResourceState

/**
 * Turns a request's error into an Error resource; type tells the call sites apart.
 */
class ErrorResultMapper<T>(val type: Int) : Function<Throwable, Resource<T>> {
    override fun apply(t: Throwable): Resource<T> = Resource(ResourceState.Error(t), null)
}
