/*
 * Epoxy model for the coupon tied to a book. It shows the cover, the name, the formatted coupon
 * value and a button labelled by claim state. dedicatedData must be set before bind. Button clicks
 * are throttled and then forwarded to clickListener.
 */
package app.framework.common.ui.reader.end.epoxy_model

import androidx.constraintlayout.motion.widget.f_2

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.lemonovel.app.R

import model.DedicatedCouponInfo

import com.bumptech.glide.Glide

import androidx.viewbinding.ViewBinding

import java.util.concurrent.TimeUnit

import databinding.EndBookCouponItemBinding

abstract class EndBookCouponItem : ViewBindingEpoxyModelWithHolder() {

    /**
     * Being lateinit, bind throws if this is not assigned first.
     */
    lateinit var dedicatedData: DedicatedCouponInfo

    var clickListener: (() -> Unit)? = null

    override fun bind(binding: ViewBinding) {
        with(binding as EndBookCouponItemBinding) {
            val bookCover = bookAvatar
            // Cross-fade of 300 ms
            val options = DrawableTransitionOptions()
            // The 300 ms cross-fade applies to the Glide load below, which shows
            // place_holder_cover while loading and default_cover if loading fails.
            options.crossFade(300)

            // Image
            Glide.with(bookCover)
                .load(dedicatedData.book.cover.url)
                .transition(options)
                .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .into(bookCover)

            // Book name
            bookName.text = dedicatedData.book.name

            // Coupon value
            val couponValue = String.format(
                root.context.getString(R.string.end_book_coupon_content),
                dedicatedData.coupon.value
            )
            // The resource string is a format pattern that takes the coupon value as its one
            // argument, formatted in the default locale.
            couponContent.text = couponValue

            // Claim state
            val claimLabel = if (dedicatedData.isClaimed) {
                // A claimed coupon shows the start-reading label; either way, the same
                // clickListener runs.
                root.context.getString(R.string.detail_start_reading)
            } else {
                root.context.getString(R.string.claim)
            }
            // throttleFirst passes the first click and drops others within 1000 ms; for example,
            // taps at 0, 400 and 1200 ms invoke the listener at 0 and 1200.
            share.text = claimLabel

            // Handle button click
            f_2.h(share).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe { clickListener?.invoke() }
        }
    }
}
