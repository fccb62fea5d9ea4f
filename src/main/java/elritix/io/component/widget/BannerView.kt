/*
 * Shows a list of image items in a ViewPager2, one full-size CENTER_CROP image per page, with a
 * page/count TextView drawn over the bottom-end corner. setData replaces the items and resets the
 * view to the first page. A page-change callback keeps the indicator text current and reports
 * position changes, using shown so each new page is reported once.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/**
 * A pager of images, one a page, with a "page/count" indicator.
 */
open class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface Data<T> {
        fun data(): T
        fun imageUrl(): String
    }

    interface OnBannerClickListener {
        fun onBannerClick(data: Any?) {}
        fun onBannerItemClick(position: Int) {}
    }

    class ImageOptions {
        /**
         * These drawable ids are passed to Glide as each page binds, so a change reaches only
         * pages bound afterwards.
         */
        @DrawableRes var placeholder = 0
        @DrawableRes var error = 0
    }

    val imageOptions = ImageOptions()
    val indicator = TextView(context)
    var onBannerClickListener: OnBannerClickListener? = null
    private var items: List<Data<*>> = emptyList()
    private var itemClick: ((Data<*>) -> Unit)? = null
    private var positionChanged: ((Int) -> Unit)? = null
    /**
     * This is the position last reported to the position listener. It starts at 0, so a first
     * selection of page 0 never fires the listener.
     */
    private var shown = 0
    private val pager = ViewPager2(context)

    init {
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                val image = holder.itemView as ImageView
                Glide.with(image).load(item.imageUrl()).placeholder(imageOptions.placeholder)
                    .error(imageOptions.error).into(image)
                // Tap order: the setOnItemClickListener callback runs first, then
                // onBannerItemClick with the position captured at bind, then onBannerClick with
                // the item's data().
                image.setOnClickListener {
                    itemClick?.invoke(item)
                    onBannerClickListener?.run {
                        onBannerItemClick(position)
                        onBannerClick(item.data())
                    }
                }
            }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator.text = "${position + 1}/${items.size}"
                // Example: moving from page 2 to page 3 of 5 sets the text to 4/5 and reports 3. A
                // callback for the page already held in shown only refreshes the text.
                if (position != shown) {
                    shown = position
                    positionChanged?.invoke(position)
                }
            }
        })
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
    }

    fun setData(data: List<Data<*>>) {
        items = data
        val wasShown = shown
        // shown is reset before setCurrentItem, so any onPageSelected(0) that follows is not
        // reported. The only report is left to the check below.
        shown = 0
        pager.adapter?.notifyDataSetChanged()
        pager.setCurrentItem(0, false)
        indicator.text = if (data.isEmpty()) "" else "1/${data.size}"
        // Reports 0 only when another page was shown before and the new list has items; with shown
        // at 3 and five new items, the listener gets one call with 0.
        if (wasShown != 0 && data.isNotEmpty()) positionChanged?.invoke(0)
    }

    /** [listener] gets the tapped item, as the type given to [setData]. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Data<*>> setOnItemClickListener(listener: (T) -> Unit) {
        // The cast is unchecked, so T must match the items given to setData; otherwise the
        // listener throws ClassCastException on a tap.
        itemClick = { listener(it as T) }
    }

    /** Called with the new page's position when another page is shown. */
    fun setOnIndicatorPositionChangedListener(listener: (Int) -> Unit) {
        positionChanged = listener
    }
}
