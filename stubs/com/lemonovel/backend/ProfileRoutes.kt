// Stands in for the app's backend: profile (avatar, nickname, language), update check, reading preferences and messages.
package com.lemonovel.backend

fun BackendServer.profileRoutes() {
    route("POST", "v1/user/avatar") { r ->
        val user = r.user()
        val file = r.string("avatar").substringBeforeLast(':')
        user.avatar = "${baseUrl}avatar/${user.id}/$file"
        user.toModel(r.token!!)
    }
    route("POST", "v1/user/nick") { r ->
        val user = r.user()
        val nick = r.string("nick").trim()
        if (nick.isEmpty() || nick.length > 20) throw ApiError(400, 9070, "nickname must be 1 to 20 characters")
        user.nick = nick
        user.toModel(r.token!!)
    }
    route("POST", "v1/user/lang") { r ->
        r.state.langs[r.user().id] = r.string("lang")
        BackendServer.ok()
    }
    route("GET", "v1/app/update") { r -> r.state.latestVersion }
    fun Request.sections() = ((body as Map<*, *>?)?.get("sections") as List<*>?).orEmpty().map { (it as Number).toInt() }
    route("POST", "v1/prefers/reading/get") { r ->
        mapOf("sections" to r.state.prefers[r.user().id].orEmpty(), "list" to r.state.prefersItems)
    }
    route("POST", "v1/prefers/reading") { r ->
        r.state.prefers[r.user().id] = r.sections()
        BackendServer.ok()
    }
    route("POST", "v1/prefers") { r ->
        r.user()
        BackendServer.ok()
    }
    route("GET", "v1/messages") { r ->
        val user = r.user()
        val size = r.int("size")
        r.state.messages.drop((r.int("page") - 1).coerceAtLeast(0) * size).take(size)
            .map { it + ("status" to if (user.id to (it["id"] as Number).toInt() in r.state.readMessages) 1 else 0) }
    }
    route("POST", "v1/messages/{id}/read") { r ->
        r.state.readMessages += r.user().id to r.int("id")
        BackendServer.ok()
    }
}
