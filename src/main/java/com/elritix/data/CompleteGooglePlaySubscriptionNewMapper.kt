/*
 * Maps the newer subscription completion response to PaymentResult, again delegating wholly to the
 * shared toPaymentResult extension without extra handling.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import app.model.PaymentResult
import mapper.toPaymentResult

object CompleteGooglePlaySubscriptionNewMapper : Function1<PaymentResultModel, PaymentResult> {
    override fun invoke(it: PaymentResultModel): PaymentResult {
        return it.toPaymentResult()
    }
}
