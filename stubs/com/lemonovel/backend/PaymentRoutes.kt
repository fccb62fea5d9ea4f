// Stands in for the app's backend: payment routes (products, channels, orders, purchase verification that credits coins, payment and voucher logs, retain offer, VIP daily rewards).
package com.lemonovel.backend

class Order(val id: String, val userId: Int, val product: Map<String, Any?>, val channel: String, val createTime: Long = System.currentTimeMillis()) {
    var status = 1
    var purchaseToken = ""
    var updateTime = createTime
    val sku get() = product["productId"] as String
    val coins get() = (product["coin"] as Number).toInt()
    val premium get() = (product["premium"] as Number).toInt()

    /** PaymentResultModel; an unpaid order's token is its own id. */
    fun toModel(): Map<String, Any?> = mapOf(
        "type" to 1, "status" to status, "price" to (product["priceFen"] as Number).toInt() / 100.0, "createTime" to createTime,
        "note" to "", "count" to coins, "skuId" to sku, "updateTime" to updateTime, "orderId" to id, "channel" to channel,
        "purchaseToken" to purchaseToken.ifEmpty { id }
    )
}

fun BackendServer.paymentRoutes() {
    fun Request.product(id: String) = state.products.firstOrNull { it["id"] == id || it["productId"] == id }
        ?: throw ApiError(404, 404, "no product $id")
    /** Google Play, or a web channel ("web" payment type) whose orders are paid on its page. */
    fun channel(code: String, name: String = "Google Play", type: String = "inapp") = mapOf(
        "badgeColor" to "", "badgeText" to "", "channelCode" to code, "channelId" to 1, "channelName" to name,
        "channelScale" to 100, "currencyCode" to "USD", "paymentType" to type, "paymentLogo" to "", "countryCode" to "US", "opcId" to 0
    )
    fun page(r: Request, list: List<Any?>): Map<String, Any?> {
        val page = r.param("page")?.toIntOrNull() ?: 0
        val size = r.param("size")?.toIntOrNull() ?: 15
        val items = list.drop(page * size).take(size)
        return mapOf("data" to items, "total" to list.size, "next" to if ((page + 1) * size < list.size) page + 1 else null, "nextToken" to null)
    }
    fun paid(r: Request) = r.state.orders.filter { it.userId == r.user().id && it.status == 4 }.reversed()

    route("GET", "v1/pay/products") { r -> r.state.products }
    route("GET", "v1/pay/product") { r -> mapOf("detail" to r.product(r.string("product_id"))) }
    route("GET", "v1/pay/channels") { r ->
        mapOf("detail" to mapOf("paymentChannelList" to listOf(channel("googleplay"), channel("web", "Card (web)", "web")), "productList" to r.state.products,
            "title" to "Top up", "defaultProductId" to (r.state.products.firstOrNull()?.get("id") ?: "")))
    }
    route("POST", "v1/pay/order") { r ->
        val user = r.user()
        Order("o" + (r.state.orders.size + 1), user.id, r.product(r.string("sku_id")), r.string("channel"))
            .also { r.state.orders += it }.toModel()
    }
    route("POST", "v1/pay/verify") { r ->
        val user = r.user()
        val token = r.string("purchase_token")
        val sku = r.string("sku")
        val mine = r.state.orders.filter { it.userId == user.id && it.sku == sku }
        val order = mine.firstOrNull { it.purchaseToken == token }
            ?: mine.firstOrNull { it.status == 1 && it.id == r.param("developer_payload") }
            ?: mine.lastOrNull { it.status == 1 } ?: throw ApiError(400, 4001, "no order for $sku")
        if (order.status != 4) {
            order.status = 4
            order.purchaseToken = token
            order.updateTime = System.currentTimeMillis()
            user.coins += order.coins
            user.points += order.premium
        }
        order.toModel()
    }
    route("GET", "v1/account/purchases") { r ->
        page(r, paid(r).map {
            mapOf("orderFee" to (it.product["priceFen"] as Number).toInt() / 100.0, "orderCoin" to it.coins, "orderPremium" to it.premium,
                "orderModify" to 0, "productName" to "${it.coins} coins", "channelName" to "Google Play", "currencyCode" to "USD")
        })
    }
    route("GET", "v1/account/premium_log") { r ->
        page(r, paid(r).filter { it.premium > 0 }.map {
            mapOf("id" to it.id.drop(1).toInt(), "coin" to it.premium, "remain" to it.premium, "createTime" to it.updateTime,
                "endTime" to it.updateTime + 30L * 86_400_000, "type" to "top_up", "status" to 1, "desc" to "Top-up bonus",
                "buttonText" to "", "action" to "", "bookName" to "")
        })
    }
    route("GET", "v1/pay/retain") { r ->
        val show = paid(r).isEmpty()
        mapOf("retainChargeInfo" to null, "content" to if (show) "Top up now to keep reading" else "", "isShow" to show, "title" to "Wait")
    }
    route("GET", "v1/rewards/daily") { r -> mapOf("reward" to "0", "premiumName" to "vouchers").also { r.user() } }
    route("GET", "v1/vip/rewards/daily") { r -> mapOf("reward" to if (r.user().isVip) "10" else "0", "premiumName" to "vouchers") }
}
