/*
 * Binds each unlock record to a list row: cover image, title, time, what was unlocked and what it
 * cost. The fragment supplies the data, and SubscribeRecordClickListener reads rows back by
 * position.
 */
package app.framework.common.ui.subscribe.record

import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import com.bumptech.glide.Glide
import model.SubscribeRecordItem
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class SubscribeRecordAdapter :
    BaseQuickAdapter<SubscribeRecordItem, BaseViewHolder>(R.layout.item_subscribe_record, ArrayList()) {

    override fun convert(holder: BaseViewHolder, item: SubscribeRecordItem) {
        val cover = holder.getView<ImageView>(R.id.item_subscribe_record_cover)
        // A record with no cover loads an empty string, so Glide shows the error drawable instead
        // of failing. The placeholder appears while loading.
        Glide.with(mContext)
            .load(item.cover?.url ?: "")
            .apply(RequestOptions().centerCrop())
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(cover)
        // The detail view's visibility follows isEntireBook, so only one kind of record offers the
        // detail action.
        if (item.isEntireBook) {
            holder.setGone(R.id.item_subscribe_record_detail, false)
        } else {
            holder.setGone(R.id.item_subscribe_record_detail, true)
        }
        val unLockTxt = if (item.isEntireBook) {
            mContext.getString(R.string.subscribe_book_hint)
        } else {
            // Chapter unlocks put chapterCount into the chapter hint format string.
            String.format(mContext.getString(R.string.subscribe_chapter_hint), item.chapterCount)
        }
        // A null coin or bonus cost is shown as 0, so the format string always gets two numbers.
        val costTxt = String.format(
            mContext.getString(R.string.my_unlocked_record_cost), item.coinCost ?: 0, item.bonusCost
                ?: 0
        )
        // The detail view is registered as a child click target, so a tap on it reaches the
        // fragment's child click listener.
        holder.setText(R.id.item_subscribe_record_title, item.title)
            .addOnClickListener(R.id.item_subscribe_record_detail)
            .setText(
                R.id.item_subscribe_record_time,
                SimpleDateFormat(
                    mContext.getString(
                        R.string.datetime_format_seconds
                    ), Locale.getDefault()
                ).format(
                    Date(item.subscribeTime * 1000L)
                )
            )
            .setText(R.id.item_subscribe_unlocked_chapter, unLockTxt)
            .setText(R.id.item_subscribe_record_count, costTxt)
    }
}
