package app.framework.common.ui.reader.end.epoxy_model

import androidx.activity.i_2
import androidx.constraintlayout.motion.widget.f_2

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import com.bumptech.glide.request.e_2
import com.lemonovel.app.R

import model.DedicatedCouponInfo

import image.ImageLoader

import i1.a_2

import java.util.concurrent.TimeUnit

import databinding.EndBookCouponItemBinding

abstract class EndBookCouponItem : ViewBindingEpoxyModelWithHolder() {

    /**
     * Must be assigned before bind; reading an unset lateinit throws.
     */
    lateinit var dedicatedData: DedicatedCouponInfo

    var clickListener: (() -> Unit)? = null

    override fun bind(binding: a_2) {
        with(binding as EndBookCouponItemBinding) {
            val bookCover = bookAvatar
            // Cross-fade of 300 ms
            val options = i3.c_2()
            options.c = q3.c_2(300)

            // Image
            ImageLoader.with(bookCover)
                .r(dedicatedData.book.cover.url)
                .a0(options)
                .c((i_2.b(R.drawable.place_holder_cover) as e_2).m(R.drawable.default_cover))
                .N(bookCover)

            // Book name
            bookName.text = dedicatedData.book.name

            // Coupon value
            val couponValue = String.format(
                root.context.getString(R.string.end_book_coupon_content),
                dedicatedData.coupon.value
            )
            couponContent.text = couponValue

            // Claim state
            val claimLabel = if (dedicatedData.isClaimed) {
                root.context.getString(R.string.detail_start_reading)
            } else {
                root.context.getString(R.string.claim)
            }
            share.text = claimLabel

            // Handle button click
            f_2.h(share).h(1000L, TimeUnit.MILLISECONDS).f { clickListener?.invoke() }
        }
    }
}
