/*
 * Builds analytics events as JSON property objects and sends them through the SensorsData shared
 * instance. Each public method passes a fixed event name and its arguments, as named properties,
 * to send.
 */
package group.deny.app.analytics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * The app's analytics events, each handed to SensorsData with its values as properties.
 */
object AnalyticsTracker {
    /**
     * This is read on every access; when no instance is returned, the event is silently dropped.
     */
    @JvmStatic
    val sensorsApi: SensorsDataAPI?
        get() = SensorsDataAPI.sharedInstance()

    internal fun send(event: String, vararg properties: Pair<String, Any?>) {
        val json = JSONObject()
        // Null values become JSONObject.NULL so the key stays in the event, because JSONObject.put
        // with a plain null removes the key.
        properties.forEach { (key, value) -> json.put(key, value ?: JSONObject.NULL) }
        sensorsApi?.track(event, json)
    }

    @JvmStatic
    fun trackAction(id: String, type: String, position: Any?, group: Any?, rank: Any?) =
        send("action_click", "id" to id, "type" to type, "position" to position, "group" to group, "rank" to rank)

    @JvmStatic
    fun trackBookClick(sectionPosition: Int, itemPosition: Int, sectionName: String?, page: String, bookId: String) =
        send(
            "book_click", "section_position" to sectionPosition, "item_position" to itemPosition,
            "section_name" to sectionName, "page" to page, "book_id" to bookId
        )

    /**
     * Uses the same banner_click event name as bannerClick, which sends only the position.
     */
    @JvmStatic
    fun logBannerClick(id: String, position: String, eventId: String, groupId: String) =
        send("banner_click", "id" to id, "position" to position, "event_id" to eventId, "group_id" to groupId)

    @JvmStatic
    fun paymentItemClick(
        coin: Int, price: Float, premium: Int, productId: Any?, clickId: String, clickPage: String?,
        platform: Any?, privilege: String?, viaId: String?, placeId: String?
    ) = send(
        "product_click", "coin" to coin, "price" to price, "premium" to premium, "product_id" to productId,
        "click_id" to clickId, "click_page" to clickPage, "platform" to platform, "privilege" to privilege,
        "via_id" to viaId, "place_id" to placeId
    )

    fun trackChannelClick(name: String) = send("home_channel_click", "name" to name)

    fun logUnlockBulk(count: Int) = send("unlock_bulk", "count" to count)

    fun logViewPay(position: String) = send("view_pay", "position" to position)

    /**
     * Sends the event with an empty property object.
     */
    fun logEarnRewardClick() = send("earn_reward_click")

    fun onAvatarUpdated() = send("profile_update_avatar")

    fun bannerClick(position: String) = send("banner_click", "position" to position)

    fun mineRatingClick() = send("mine_rating_click")

    fun shareClick(position: String) = send("share_click", "position" to position)

    fun logPaymentClick(source: Any?) = send("payment_click", "source" to source)
}
