/*
 * Binds bulk-unlock choices in the reader, one ChapterDownloadItem per row, and styles each row
 * from the reader theme in settings. The row at selectedPosition gets the selected background
 * state and highlighted text colors, while other rows use the secondary color for the chapter
 * label.
 */
package app.framework.common.ui.reader_group.unlock

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import id.ReaderUnlockSettings
import app.model.ChapterDownloadItem

class ReaderUnlockBulkAdapter(var settings: ReaderUnlockSettings) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.reader_unlock_bulk_item) {

    /**
     * Changing it restyles rows only when they are bound again.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, any: Any) {
        // Items are held as Any and cast here, so anything other than a ChapterDownloadItem
        // throws.
        val item = any as ChapterDownloadItem

        val downloadStatus = item.downloadStatus
        val chapterNum = item.chapterNum

        // A downloadStatus of 4 shows the search_filter_all string as the title; other rows format
        // chapterNum into the list title.
        holder.setText(
            R.id.download_title,
            if (downloadStatus == 4) {
                mContext.getString(R.string.search_filter_all)
            } else {
                mContext.getString(R.string.reader_unlock_bulk_list_title, chapterNum)
            }
        )
            .setText(
                R.id.chapter,
                if (chapterNum == 1) {
                    // The singular label is used only for exactly one chapter; 0 or 10 chapters
                    // use the plural.
                    mContext.getString(R.string.reader_unlock_bulk_chapter)
                } else {
                    mContext.getString(R.string.reader_unlock_bulk_chapters)
                }
            )
            .setText(R.id.download_discount, item.discountReliefZH)
            .setGone(R.id.download_discount, item.originPrice != item.realPrice)
            .setBackgroundRes(
                R.id.download_item, when (settings.style.themeKey()) {
                    "theme.4" -> R.drawable.bg_unlock_bulk_item_8dp
                    "night_theme" -> R.drawable.bg_unlock_bulk_black_item
                    else -> R.drawable.bg_unlock_bulk_other_item
                }
            ).setTextColor(
                R.id.download_title, if (
                    selectedPosition == holder.bindingAdapterPosition &&
                    settings.style.themeKey() == "night_theme"
                )
                    Color.parseColor("#FF333333")
                else settings.style.primaryTextColor()

            ).setTextColor(
                R.id.chapter, when (selectedPosition == holder.bindingAdapterPosition) {
                    // A selected row gets a fixed color under night_theme and the primary text
                    // color otherwise; unselected rows use the secondary text color.
                    true -> if (
                        settings.style.themeKey() == "night_theme"
                    )
                        Color.parseColor("#FF333333") else settings.style.primaryTextColor()

                    else -> settings.style.secondaryTextColor()
                }
            )

        // Drives the selected state of the item background so it matches the highlighted text
        // colors.
        holder.getView<View>(R.id.download_item).isSelected =
            selectedPosition == holder.bindingAdapterPosition
    }
}
