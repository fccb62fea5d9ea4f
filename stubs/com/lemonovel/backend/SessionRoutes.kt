// Stands in for the app's backend: bootstrap and session routes (guest login, logout, user, balance, VIP, config).
package com.lemonovel.backend

fun BackendServer.sessionRoutes() {
    route("POST", "v1/auth/guest") { r ->
        r.long("time")
        val user = r.state.guest(r.string("uuid"))
        user.toModel(r.state.newSession(user).token)
    }
    route("POST", "v1/auth/logout") { r ->
        r.user()
        r.state.sessions.remove(r.token)
        BackendServer.ok()
    }
    route("GET", "v1/user/me") { r -> r.user().toModel(r.token!!) }
    route("GET", "v1/user/{user_id}") { r ->
        val me = r.user()
        val user = r.state.users[r.int("user_id")] ?: throw ApiError(404, 404, "no user ${r.int("user_id")}")
        user.toModel(if (user === me) r.token!! else "")
    }
    route("GET", "v1/user/balance") { r -> r.user().balance() }
    route("GET", "v1/vip/owner") { r -> r.user().vipOwner() }
    route("GET", "v1/system/time") { mapOf("time" to System.currentTimeMillis()) }
    route("GET", "v1/config/ads") { r -> r.state.ads }
    route("GET", "v1/act/operation") { r ->
        val list = r.state.acts.filter { (it["popPosition"] as Number).toInt() == r.int("pop_position") }
        mapOf("list" to list, "total" to list.size)
    }
}
