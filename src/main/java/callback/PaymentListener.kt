/*
 * Callbacks for a payment result, a consume result and the case of no pending purchase.
 */
package callback

import model.ConsumeResult
import model.PaymentResult

interface PaymentListener {
    fun onPaymentResult(result: PaymentResult)

    fun onConsumeResult(result: ConsumeResult)

    fun onNoPendingPurchase()
}
