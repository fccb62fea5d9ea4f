/*
 * Unlock button listener that sends unlockClick the selected chapter count, whether the balance
 * covers the price, the checkbox state and the account type.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import be.BookClickHandler
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.ReaderUnlockDialogBinding
import kotlin.jvm.internal.Ref
import app.model.ChapterDownloadItem
import wallet.Balance

/**
 * 点击背后的解锁操作
 */
class UnlockClickListener(
    private val unlockClick: BookClickHandler<Int, Boolean, Boolean, Int, Unit>,
    private val selectedItem: Ref.ObjectRef<ChapterDownloadItem?>,
    private val balance: Balance,
    private val binding: ReaderUnlockDialogBinding,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The balance covers the price when realPrice <= coins + bonus + vouchers; for example, a
        // price of 50 against 20 + 20 + 10 is true. selectedItem.element must be set before a
        // click, since !! throws on null.
        unlockClick.invoke(
            selectedItem.element!!.count,
            selectedItem.element!!.realPrice <= balance.coins + balance.bonus + balance.vouchers,
            binding.checkBox.isChecked,
            balance.accountType
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
