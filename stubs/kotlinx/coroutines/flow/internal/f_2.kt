// Stand-in for kotlinx-coroutines' internal ChannelFlowOperatorImpl: the flow with the public buffer operator.
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer

class f_2<T>(flow: Flow<T>, capacity: Int, overflow: BufferOverflow, mask: Int) : Flow<T> by flow.buffer(capacity, overflow)
