// Stand-in for kotlinx-coroutines' internal FusibleFlow: a flow that takes a buffer in place.
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

interface j_2<T> : Flow<T> {
    fun c(context: CoroutineContext, capacity: Int, overflow: BufferOverflow): Flow<T>
}
