// Stands in for the app's backend: sign-in and account routes (e-mail codes, e-mail and social login, account binding, e-mail change, password reset).
package com.lemonovel.backend

import kotlin.random.Random

private fun Request.email(): String = string("email").trim().also { if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it)) throw ApiError(400, 9050, "Invalid email address") }

private fun State.byEmail(email: String): User? = users.values.firstOrNull { it.email.equals(email, true) }

/** The code sent to [email] for [type]: 9055 when none is pending, 9064 when it differs. */
private fun Request.checkCode(type: String, email: String, consume: Boolean) {
    val key = "$type:$email"
    val sent = state.emailCodes[key] ?: throw ApiError(400, 9055, "The code has expired, send a new one")
    if (sent != string("code")) throw ApiError(400, 9064, "The verification code is incorrect")
    if (consume) state.emailCodes.remove(key)
}

/** A signed-in (not guest) session: login type 2. */
private fun Request.login(user: User): Map<String, Any?> {
    user.loginType = 2
    return user.toModel(state.newSession(user).token)
}

fun BackendServer.authRoutes() {
    route("POST", "v1/auth/email/code") { r ->
        val email = r.email()
        val type = r.string("type")
        val owner = r.state.byEmail(email)
        when (type) {
            "bind", "reset_email" -> if (owner != null) throw ApiError(400, 9053, "This email is already in use")
            "reset_pass" -> if (owner == null || owner !== r.user()) throw ApiError(400, 9052, "No account with this email")
            "retrieve_pass" -> if (owner == null) throw ApiError(400, 9052, "No account with this email")
        }
        val code = Random.nextInt(10000, 100000).toString()
        r.state.emailCodes["$type:$email"] = code
        r.state.lastCode = code
        println("mail to $email: your $type code is $code")
        BackendServer.ok()
    }
    route("POST", "v1/auth/email") { r ->
        val email = r.email()
        r.checkCode("login", email, true)
        val user = r.state.byEmail(email) ?: User(r.state.nextUserId++, email.substringBefore('@'), email).also { r.state.users[it.id] = it }
        r.login(user)
    }
    route("POST", "v1/auth/email/verify") { r ->
        r.checkCode(r.string("type"), r.email(), false)
        BackendServer.ok()
    }
    route("POST", "v1/auth/password/reset") { r ->
        val email = r.email()
        val password = r.string("password")
        if (password.length !in 6..16) throw ApiError(400, 9057, "Invalid password")
        r.checkCode(r.string("type"), email, true)
        (r.state.byEmail(email) ?: throw ApiError(400, 9052, "No account with this email")).password = password
        BackendServer.ok()
    }
    route("POST", "v1/auth/social") { r ->
        val key = "${r.string("platform")}:${r.string("token")}"
        val user = r.state.socialAccounts[key]?.let { r.state.users[it] }
            ?: User(r.state.nextUserId++, "${r.string("platform")} user").also { r.state.users[it.id] = it; r.state.socialAccounts[key] = it.id }
        r.login(user)
    }
    route("GET", "v1/user/accounts") { r ->
        val me = r.user()
        val accounts = r.state.socialAccounts.filterValues { it == me.id }.keys
            .map { mapOf("platform" to it.substringBefore(':'), "name" to it.substringAfter(':')) }
        mapOf("accounts" to accounts)
    }
    route("POST", "v1/user/accounts/bind") { r ->
        val me = r.user()
        val platform = r.string("platform")
        val key = "$platform:${r.string("token")}"
        val owner = r.state.socialAccounts[key]
        if (owner != null && owner != me.id) throw ApiError(400, 9060, "This account is linked to another user")
        r.state.socialAccounts.keys.removeIf { it.startsWith("$platform:") && r.state.socialAccounts[it] == me.id }
        r.state.socialAccounts[key] = me.id
        BackendServer.ok()
    }
    route("POST", "v1/user/accounts/unbind") { r ->
        val me = r.user()
        val platform = r.string("platform")
        if (!r.state.socialAccounts.keys.removeIf { it.startsWith("$platform:") && r.state.socialAccounts[it] == me.id })
            throw ApiError(400, 9061, "This account is not linked")
        BackendServer.ok()
    }
    route("POST", "v1/user/email/bind") { r ->
        val me = r.user()
        val email = r.email()
        r.checkCode("bind", email, true)
        me.email = email
        BackendServer.ok()
    }
    route("POST", "v1/user/email/change") { r ->
        val me = r.user()
        val email = r.email()
        r.checkCode("reset_email", email, true)
        me.email = email
        BackendServer.ok()
    }
}
