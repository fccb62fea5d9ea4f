package app.entity

/**
 * 记录用户信息表
 */
data class UserEntity(
    /**
     * 主键ID
     */
    val uid: Int = 0,

    /**
     * 昵称
     */
    var nick: String = "",

    /**
     * 头像
     */
    var avatar: String = "",

    /**
     * 手机号
     */
    val mobile: String = "",

    /**
     * 邮箱
     */
    val email: String = "",

    /**
     * 邮箱验证状态 0:未验证，1:已验证
     */
    val emailVerify: Int = 0,

    /**
     * 注册时间
     */
    val regTime: Long = 0,

    /**
     * 0未购买会员；
     * 1基础月费会员；
     * 2至尊年费会员；
     * 3黄金会员；
     * 4钻石会员 (以服务端为准)
     */
    val vipLevel: Int = 0,

    /**
     * 会员创建时间，目前没有绑定确切意义
     */
    val vipTime: Long = 0,

    /**
     * 会员过期时间
     */
    var vipExpiredTime: Long = 0,

    /**
     * 书币数量
     */
    var coin: Int = 0,

    /**
     * 真金会员
     */
    var premium: Int = 0,

    /**
     * 月票
     */
    var dedicatedPremium: Int = 0,

    /**
     * 是否签到
     */
    var checkedIn: Boolean = false,

    /**
     * vip 到期
     */
    var vipState: Boolean = false,

    /**
     * 最近一次登录类型
     * 默认 0
     * 设备 1
     * 邮箱 2
     * 手机号 3
     */
    var lastLoginType: Int = 0,

    var token: String? = null,

    var lastLoginTime: Long? = null,

    /**
     * 我关注的作者人数
     */
    val followAuthorNumber: Int = 0,

    /** 0普通用户 1作者 2编辑 */
    val userIdentity: Int = 2,
)
