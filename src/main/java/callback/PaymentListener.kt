package callback

import model.ConsumeResult
import group.deny.platform_api.payment.model.PaymentResult

interface PaymentListener {
    fun onPaymentResult(result: PaymentResult)

    fun onConsumeResult(result: ConsumeResult)

    fun onNoPendingPurchase()
}
