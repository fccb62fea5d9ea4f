/*
 * Converts a Huawei completion response to PaymentResult through the same toPaymentResult
 * extension as the Google Play mappers.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import app.model.PaymentResult
import mapper.toPaymentResult

object CompleteHuaWeiMapper : Function1<PaymentResultModel, PaymentResult> {
    override fun invoke(it: PaymentResultModel): PaymentResult {
        return it.toPaymentResult()
    }
}
