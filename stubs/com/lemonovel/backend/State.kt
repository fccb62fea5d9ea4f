// Stands in for the app's backend: its in-memory data (books, users, sessions, coins, VIP), seeded from seed.json.
package com.lemonovel.backend

import java.io.File
import java.util.UUID

class Chapter(val id: Int, val bookId: Int, val code: Int, val title: String, val price: Int, val content: String) {
    val vip: Int get() = if (price > 0) 1 else 0
}

class Book(
    val id: Int, val name: String, val authorName: String, val intro: String, val className: String,
    val tags: String, val status: Int, val chapters: MutableList<Chapter>, val score: Float = 0f
)

class User(
    val id: Int, var nick: String, var email: String = "", var password: String? = null, var guestUuid: String? = null,
    val regTime: Long = System.currentTimeMillis(), var coins: Int = 0, var points: Int = 0, var dedicated: Int = 0,
    var vipLevel: Int = 0, var vipExpiry: Long = 0, var loginType: Int = 1, var avatar: String = ""
) {
    val isVip: Boolean get() = vipExpiry > System.currentTimeMillis()

    /** UserModel */
    fun toModel(token: String): Map<String, Any?> = mapOf(
        "id" to id, "nick" to nick, "avatar" to avatar, "mobile" to "", "email" to email,
        "emailVerify" to email.isNotEmpty(), "regTime" to regTime, "vipLevel" to vipLevel, "vipTime" to 0L,
        "vipExpiry" to vipExpiry, "coin" to coins, "premium" to points, "dedicatedPremium" to dedicated,
        "checkIn" to false, "vipState" to isVip, "lastLoginType" to loginType, "followAuthorNumber" to 0,
        "userIdentity" to if (isVip) 2 else 1, "accessToken" to token, "isVip" to isVip, "isVipRetain" to false
    )

    /** BalanceModel */
    fun balance(): Map<String, Any?> = mapOf("balance" to coins, "giftBalance" to points, "freeBalance" to dedicated)

    /** UserVipOwner */
    fun vipOwner(): Map<String, Any?> = mapOf(
        "desc" to "", "opening" to isVip, "expiryTime" to vipExpiry, "autoRenewing" to false, "skuId" to "",
        "purchaseToken" to "", "platform" to "", "memberH5" to "", "memberPrivilegeH5" to "", "memberDesc" to "",
        "vipType" to if (isVip) 1 else 0, "isHasActive" to isVip, "subscript" to "", "vipPausedStatus" to 0,
        "pausedAutoResumeTime" to 0L, "vipLevel" to vipLevel
    )
}

class Session(val token: String, val userId: Int, val created: Long = System.currentTimeMillis())

class State(
    val users: MutableMap<Int, User>,
    val books: MutableMap<Int, Book>,
    /** Served as they are: PurchaseProductModel, ActOperationModel and AdsConfigModel JSON. */
    val products: MutableList<Map<String, Any?>>,
    val acts: MutableList<Map<String, Any?>>,
    var ads: Map<String, Any?>
) {
    val sessions = HashMap<String, Session>()
    /** Store sections, Discover channels and rankings, served by StoreRoutes. */
    var store: Map<String, Any?> = emptyMap()
    val orders = ArrayList<Order>()
    val comments = ArrayList<Comment>()
    val cloudHistory = HashMap<Int, LinkedHashMap<Int, Long>>()
    val rewards = ArrayList<Reward>()
    val reports = ArrayList<Map<String, Any?>>()
    /** Action dialogs (UserActionPopActionDetailModel JSON) per page, by their popPosition. */
    val actionDialogs = ArrayList<Map<String, Any?>>()
    /** Check-in days (epoch days) per user id. */
    val checkIns = HashMap<Int, MutableList<Long>>()
    val shelves = HashMap<Int, MutableSet<Int>>()
    val unlocks = ArrayList<Unlock>()
    /** E-mail codes by "type:email"; social accounts "platform:token" to user id. */
    val emailCodes = HashMap<String, String>()
    /** The code of the last mail sent, which the start command's `{code}` types. */
    var lastCode = ""
    val socialAccounts = LinkedHashMap<String, Int>()
    /** ProfileRoutes: offered reading preferences and each user's choice, messages and those read, languages, newest version. */
    var prefersItems: List<Map<String, Any?>> = emptyList()
    val prefers = HashMap<Int, List<Int>>()
    var messages: List<Map<String, Any?>> = emptyList()
    val readMessages = HashSet<Pair<Int, Int>>()
    val langs = HashMap<Int, String>()
    var latestVersion: Map<String, Any?> = emptyMap()
    /** App-id binds (form fields and the request's channel) and the new-user deep links by clipboard text. */
    val binds = ArrayList<Map<String, Any?>>()
    val ndlLinks = HashMap<String, String>()
    var nextUserId = (users.keys.maxOrNull() ?: 0) + 1

    fun newSession(user: User): Session =
        Session(UUID.randomUUID().toString().replace("-", ""), user.id).also { sessions[it.token] = it }

    /** The guest user of a device [uuid], made on its first login. */
    fun guest(uuid: String): User = users.values.firstOrNull { it.guestUuid == uuid }
        ?: User(nextUserId++, "Guest", guestUuid = uuid).also { it.nick = "Guest ${it.id}"; users[it.id] = it }

    companion object {
        /** Reads [name] from the class path, else from stubs/ under the working directory (the repository root). */
        fun load(name: String = "seed.json"): State {
            val text = State::class.java.getResourceAsStream(name)?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: File("stubs/com/lemonovel/backend/$name").readText()
            return parse(text)
        }

        @Suppress("UNCHECKED_CAST")
        fun parse(json: String): State {
            fun norm(v: Any?): Any? = when (v) {
                is Double -> if (v % 1.0 == 0.0) v.toLong() else v
                is Map<*, *> -> v.mapValues { norm(it.value) }
                is List<*> -> v.map(::norm)
                else -> v
            }
            val seed = norm(BackendServer.json.fromJson(json)) as Map<String, Any?>
            fun Any?.map() = this as Map<String, Any?>
            fun Any?.list() = (this as List<Any?>?).orEmpty().map { it.map() }
            fun Map<String, Any?>.s(k: String) = this[k] as String? ?: ""
            fun Map<String, Any?>.i(k: String) = (this[k] as Number?)?.toInt() ?: 0
            fun Map<String, Any?>.l(k: String) = (this[k] as Number?)?.toLong() ?: 0L
            val users = seed["users"].list().map {
                User(it.i("id"), it.s("nick"), it.s("email"), it["password"] as String?, it["guestUuid"] as String?,
                    it.l("regTime"), it.i("coins"), it.i("points"), it.i("dedicated"), it.i("vipLevel"), it.l("vipExpiry"),
                    if (it["guestUuid"] == null) 2 else 1, it.s("avatar"))
            }.associateByTo(LinkedHashMap()) { it.id }
            val books = seed["books"].list().map { b ->
                Book(b.i("id"), b.s("name"), b.s("authorName"), b.s("intro"), b.s("className"), b.s("tags"), b.i("status"),
                    b["chapters"].list().mapIndexedTo(ArrayList()) { n, c ->
                        Chapter(c.i("id"), b.i("id"), n + 1, c.s("title"), c.i("price"), c.s("content"))
                    }, (b["score"] as Number?)?.toFloat() ?: 0f)
            }.associateByTo(LinkedHashMap()) { it.id }
            return State(users, books, seed["products"].list().toMutableList(), seed["acts"].list().toMutableList(), seed["ads"].map())
                .also { it.store = (seed["store"] as Map<String, Any?>?).orEmpty() }
                .also { it.prefersItems = seed["prefers"].list(); it.messages = seed["messages"].list(); it.latestVersion = seed["app"].map() }
                .also { st -> seed["rewards"].list().forEach { st.rewards += Reward(it.i("bookId"), it.i("userId"), it.i("num")) } }
        }
    }
}
