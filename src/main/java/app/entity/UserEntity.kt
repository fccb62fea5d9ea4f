package app.entity

/**
 * 记录用户信息表
 */
data class UserEntity(
    /**
     * 主键ID
     */
    @JvmField val uid: Int = 0,

    /**
     * 昵称
     */
    @JvmField var nick: String = "",

    /**
     * 头像
     */
    @JvmField var avatar: String = "",

    /**
     * 手机号
     */
    @JvmField val mobile: String = "",

    /**
     * 邮箱
     */
    @JvmField val email: String = "",

    /**
     * 邮箱验证状态 0:未验证，1:已验证
     */
    @JvmField val emailVerify: Int = 0,

    /**
     * 注册时间
     */
    @JvmField val regTime: Long = 0,

    /**
     * 0未购买会员；
     * 1基础月费会员；
     * 2至尊年费会员；
     * 3黄金会员；
     * 4钻石会员 (以服务端为准)
     */
    @JvmField val vipLevel: Int = 0,

    /**
     * 会员创建时间，目前没有绑定确切意义
     */
    @JvmField val vipTime: Long = 0,

    /**
     * 会员过期时间
     */
    @JvmField var vipExpiredTime: Long = 0,

    /**
     * 书币数量
     */
    @JvmField var coin: Int = 0,

    /**
     * 真金会员
     */
    @JvmField var premium: Int = 0,

    /**
     * 月票
     */
    @JvmField var dedicatedPremium: Int = 0,

    /**
     * 是否签到
     */
    @JvmField var checkedIn: Boolean = false,

    /**
     * vip 到期
     */
    @JvmField var vipState: Boolean = false,

    /**
     * 最近一次登录类型
     * 默认 0
     * 设备 1
     * 邮箱 2
     * 手机号 3
     */
    @JvmField var lastLoginType: Int = 0,

    @JvmField var token: String? = null,

    @JvmField var lastLoginTime: Long? = null,

    /**
     * 我关注的作者人数
     */
    @JvmField val followAuthorNumber: Int = 0,

    /** 0普通用户 1作者 2编辑 */
    @JvmField val userIdentity: Int = 2,
)
