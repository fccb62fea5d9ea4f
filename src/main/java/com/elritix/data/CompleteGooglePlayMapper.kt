/*
 * Converts a network PaymentResultModel into the app's PaymentResult by handing it straight to the
 * shared toPaymentResult extension.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import app.model.PaymentResult
import mapper.toPaymentResult

object CompleteGooglePlayMapper : Function1<PaymentResultModel, PaymentResult> {
    override fun invoke(it: PaymentResultModel): PaymentResult {
        return it.toPaymentResult()
    }
}
