package app.framework.common.ui.payment.epoxy_models

import app.model.PaymentChannel

/**
 * A payment channel; the selected one is marked.
 */
class ChannelItemModel(val channel: PaymentChannel, val selected: Boolean) :
    TextItemModel(if (selected) "✓ " + channel.channelName else channel.channelName)
