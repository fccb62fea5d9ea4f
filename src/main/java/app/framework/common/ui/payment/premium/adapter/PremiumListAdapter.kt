/*
 * Binds each voucher record to item_premium_log: description, a detail line of coin, remaining
 * amount and end date as yyyy-MM-dd, and the action button's text.
 */
package app.framework.common.ui.payment.premium.adapter

import android.text.format.DateFormat
import app.model.PremiumDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R

/**
 * Voucher log rows; the action button shows only with a button text and is a child click.
 */
class PremiumListAdapter : BaseQuickAdapter<PremiumDetail, BaseViewHolder>(R.layout.item_premium_log) {
    override fun convert(helper: BaseViewHolder, item: PremiumDetail) {
        // addOnClickListener routes action taps to the adapter's item-child click listener rather
        // than a row click.
        helper.setText(R.id.premium_log_desc, item.desc)
            .setText(R.id.premium_log_detail, mContext.getString(R.string.premium_log_detail,
                item.coin, item.remain, DateFormat.format("yyyy-MM-dd", item.endTime)))
            .setText(R.id.premium_log_action, item.buttonText)
            .setGone(R.id.premium_log_action, item.buttonText.isNotEmpty())
            .addOnClickListener(R.id.premium_log_action)
    }
}
