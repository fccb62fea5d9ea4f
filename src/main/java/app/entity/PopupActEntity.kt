package app.entity

/**
 * 活动信息表
 */
data class PopupActEntity(
    /**
     * 活动ID
     */
    val id: Long = 0,

    /**
     * 1 首页 顶部弹窗, 2 首页 中部位置, 3 任务中心, 4 任务弹窗, 5 个人中心(钻石头像)
     */
    val popPosition: Int = 0,

    /**
     * 活动标题
     */
    val title: String = "",

    /**
     * 活动描述
     */
    val desc: String = "",

    /**
     * 活动图片
     */
    val image: String = "",

    /**
     * 活动首页图片
     */
    val url: String = "",

    /**
     * 活动开始时间戳
     */
    val startTime: Long = 0L,

    /**
     * 活动结束时间戳
     */
    val endTime: Long = 0L,

    /**
     * 查看大图图标
     */
    val icon: String = "",

    /**
     * 取消点击热区: x,y,w,h
     */
    val cancelRectF: String = "",

    /**
     * 确认点击热区: x,y,w,h
     */
    val confirmRectF: String = "",

    /**
     * 弹窗展示时间戳, 用户缓存的
     */
    val displayTime: Long = 0L
)
