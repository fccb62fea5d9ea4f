package app.entity

/**
 * 支付订单表
 */
data class PaymentOrderEntity(
    /**
     * 商品 SKU ID
     */
    @JvmField val skuId: String = "",

    /**
     * 订单ID
     */
    @JvmField val id: String = "",

    /**
     * 到账
     */
    @JvmField val coin: Int = 0,

    /**
     * 赠送
     */
    @JvmField val premium: Int = 0,

    /**
     * 价格
     */
    @JvmField val price: Double = 0.0,

    /**
     * 创建时间
     */
    @JvmField val createTime: Long = 0,

    /**
     * 订单状态，0,已创建；1,待支付；2,待支付人工确认；3,待发货；4,已完成；5,已取消，
     * 6-待注册；
     * 7-订单未绑定用户
     */
    @JvmField val status: Int = 0,

    /**
     * 状态描述
     */
    @JvmField val statusDesc: String = "",

    /**
     * 过期时间戳（单位秒）
     */
    @JvmField val expiryTime: Long = 0,

    @JvmField val channel: String = "",

    @JvmField val orderType: Int = 0, // 10 : 降级支付，

    @JvmField val purchaseToken: String = ""
)
