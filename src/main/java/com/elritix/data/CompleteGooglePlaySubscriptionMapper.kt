/*
 * Maps a Google Play subscription completion response to PaymentResult with the same
 * toPaymentResult conversion that CompleteGooglePlayMapper uses.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import app.model.PaymentResult
import mapper.toPaymentResult

object CompleteGooglePlaySubscriptionMapper : Function1<PaymentResultModel, PaymentResult> {
    override fun invoke(it: PaymentResultModel): PaymentResult {
        return it.toPaymentResult()
    }
}
