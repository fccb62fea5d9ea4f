/*
 * Wraps a ChannelFlowOperator as a suspending callable that passes a collector straight to the
 * owner's flowCollect.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal class `ChannelFlowOperator$collectWithContextUndispatched$2`(private val owner: ChannelFlowOperator<Any, Any>) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        this.owner.flowCollect(collector)
    }
}
