package app.entity

/**
 * 活动信息表
 */
data class PopupActEntity(
    /**
     * 活动ID
     */
    @JvmField val id: Long = 0,

    /**
     * 1 首页 顶部弹窗, 2 首页 中部位置, 3 任务中心, 4 任务弹窗, 5 个人中心(钻石头像)
     */
    @JvmField val popPosition: Int = 0,

    /**
     * 活动标题
     */
    @JvmField val title: String = "",

    /**
     * 活动描述
     */
    @JvmField val desc: String = "",

    /**
     * 活动图片
     */
    @JvmField val image: String = "",

    /**
     * 活动首页图片
     */
    @JvmField val url: String = "",

    /**
     * 活动开始时间戳
     */
    @JvmField val startTime: Long = 0L,

    /**
     * 活动结束时间戳
     */
    @JvmField val endTime: Long = 0L,

    /**
     * 查看大图图标
     */
    @JvmField val icon: String = "",

    /**
     * 取消点击热区: x,y,w,h
     */
    @JvmField val cancelRectF: String = "",

    /**
     * 确认点击热区: x,y,w,h
     */
    @JvmField val confirmRectF: String = "",

    /**
     * 弹窗展示时间戳, 用户缓存的
     */
    @JvmField val displayTime: Long = 0L
)
