/*
 * Serves purchase flows backed by CoreStore. Product lookups, order creation, channel lists and
 * receipt verification go through store.network, while a payment-order table in store.database
 * records orders by SKU and channel. Order creation and both verification paths write that table
 * in doOnSuccess, before the business-error transformer and the mapping to PaymentResult.
 * findPurchaseToken and listCachedOrders read the table back later.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver as BusinessErrorTransformer
import com.elritix.data.transform.UserBalanceTransformer
import app.model.PaymentChannelsPayList as PaymentChannelPayList
import app.model.RetainPayment as PaymentRetain
import com.elritix.domain.model.PurchaseProduct
import app.entity.PaymentOrderEntity
import com.elritix.domain.model.DialogRecommend
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.model.PaymentResult
import mapper.toPaymentResult
import mapper.toPurchaseProduct
import repository.PurchaseRepository

class PurchaseDataRepository(
        @JvmField val store: CoreStore
) : PurchaseRepository {

    companion object {
        private val CACHE_VALID_DURATION_MILLIS = TimeUnit.MINUTES.toMillis(30)
        private val CACHE_EXPIRED_DURATION_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }

    fun getProductInfo(skuId: String, channel: String): Single<PurchaseProduct> {
        val option = mapOf(
                "product_id" to skuId,
                "channel_code" to channel
        )
        return androidx.appcompat.app.c0_2.h(store.network.api.getProductInfo(option))
                .map { it.detail.toPurchaseProduct() }

    }

    /**
     * The user id is read when this method is called, not when the Single is subscribed. The note
     * passed to saveOrderRecord is rewardId as text (0 becomes "0"). That note is never blank, so
     * this path always takes the insert branch.
     */
    fun createOrder(skuId: String, channel: String, rewardId: Int, skuDetail: String?, paymentType: String, countryCode: String, source: Int? = null, plan: Int? = null): Single<PaymentResult> {
        val userId = store.getUserId()
        return store.network.api.createOrder(skuId, channel, rewardId, skuDetail, userId, paymentType, countryCode, source, plan)
                .doOnSuccess {
                    // This runs ahead of compose, so the order row is written for each successful
                    // response whatever BusinessErrorTransformer then does with it.
                    saveOrderRecord(skuId, it.purchaseToken, it.channel, rewardId.toString())
                }
                .compose(BusinessErrorTransformer())
                .map { it.toPaymentResult() }
    }

    fun getPaymentChannelsPayList(notInChannel: Int, source: String): Single<PaymentChannelPayList> {
        val option = mapOf(
                "not_in_channel" to notInChannel.toString(),
                "source" to source
        )
        return androidx.appcompat.app.c0_2.h(store.network.api.getPaymentChannelsPayList(option))
                .map { PaymentChannelsPayListMapper(it.detail) }
    }

    override fun completeGooglePlay(packageName: String, sku: String, purchaseToken: String, country: String?, vipToken: String?): Single<PaymentResult> {
        // The verification callable runs only on subscription and, because of subscribeOn, on the
        // io scheduler.
        return Single.fromCallable(PurchaseVerifyCallable(this, packageName, sku, purchaseToken, country, vipToken))
                .doOnSuccess {
                    saveOrderRecord(sku, it.purchaseToken, it.channel, it.note)
                }
                .compose(BusinessErrorTransformer())
                .compose(UserBalanceTransformer(store))
                .map { it.toPaymentResult() }
                .subscribeOn(Schedulers.io())
    }

    override fun completeHuaWei(packageName: String, sku: String, purchaseToken: String, country: String?, vipToken: String?, gift: String?): Single<PaymentResult> {
        // There is no subscribeOn here, so the callable runs on the subscribing thread. A null or
        // blank gift becomes the note, which lets saveOrderRecord delete an existing row.
        return Single.fromCallable(PurchaseVerifyExtendedCallable(this, packageName, sku, purchaseToken, country, vipToken, gift))
                .doOnSuccess {
                    saveOrderRecord(sku, it.purchaseToken, it.channel, gift)
                }
                .compose(BusinessErrorTransformer())
                .map { it.toPaymentResult() }

    }

    fun getPaymentRetain(): Single<PaymentRetain> {
        return androidx.appcompat.app.c0_2.h(store.network.api.getPaymentRetain())
    }

    fun getProductList(channel: String, source: String): Single<List<PurchaseProduct>> {
        return androidx.recyclerview.widget.d_2.d(store.network.getProductInfoList(channel, source))
                .map { it.map { p -> p.toPurchaseProduct() } }
    }

    fun listCachedOrders(): List<PaymentResult> {
        return store.database.holder.db.paymentOrderDao().getAll().map {
            PaymentResult(it.status, it.statusDesc, DialogRecommend(), it.purchaseToken, it.skuId)
        }
    }

    override fun findPurchaseToken(skuId: String, channel: String): String {
        // The window starts 86,400 milliseconds, about 86 seconds, before now. If findOrderId
        // finds nothing, the method returns an empty string instead of null.
        val startTimestamp = System.currentTimeMillis() - 86400
        return store.database.holder.db.paymentOrderDao().findOrderId(startTimestamp, skuId, channel) ?: ""
    }

    /**
     * Acts as a toggle per SKU and channel. A null or blank note deletes an existing row;
     * otherwise a row keyed by purchaseToken is inserted, with the note stored as statusDesc. For
     * example, two calls with a null note for a new SKU first insert a row with an empty
     * statusDesc, then delete it.
     */
    fun saveOrderRecord(skuId: String, purchaseToken: String, channel: String, note: String?) {
        val orderDao = store.database.holder.db.paymentOrderDao()
        val entity = orderDao.getOrder(skuId, channel)
        if (entity != null && note.isNullOrBlank()) {
            orderDao.deleteOrder(skuId, channel)
        } else {
            orderDao.insertOrder(PaymentOrderEntity(
                    skuId = skuId,
                    id = purchaseToken,
                    createTime = System.currentTimeMillis(),
                    purchaseToken = purchaseToken,
                    channel = channel,
                    statusDesc = note ?: "")
            )
        }
    }
}
