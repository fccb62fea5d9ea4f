/*
 * Binds each purchase record to item_payment_log: the product name, and a detail line formatting
 * coin, premium, fee, currency code and channel name in that order.
 */
package app.framework.common.ui.payment.log

import app.model.PurchaseDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R

class PaymentLogAdapter : BaseQuickAdapter<PurchaseDetail, BaseViewHolder>(R.layout.item_payment_log) {
    override fun convert(helper: BaseViewHolder, item: PurchaseDetail) {
        helper.setText(R.id.payment_log_name, item.productName)
            .setText(R.id.payment_log_detail, mContext.getString(R.string.payment_log_detail,
                item.orderCoin, item.orderPremium, item.orderFee, item.currencyCode, item.channelName))
    }
}
