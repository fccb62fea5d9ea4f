// Stands in for the app's H5 host, share and user-action services: small local pages for the web screens, the share link, page action dialogs.
package com.lemonovel.backend

import com.sun.net.httpserver.HttpExchange

/** A link of the seed relative to the web host ("h5/...") made absolute on this server. */
fun BackendServer.h5(link: Any?): String = (link as? String).orEmpty().let { if (it.startsWith("h5/")) baseUrl + it else it }

/** Serves h5/<name>.html: a title and a line, with a link to the terms. */
fun h5Page(ex: HttpExchange) {
    val name = ex.requestURI.path.substringAfterLast('/').removeSuffix(".html")
    val page = "<html><head><title>${name.replaceFirstChar { it.uppercase() }}</title></head>" +
        "<body><h1>$name</h1><p>Lemonovel $name page.</p><a href=\"terms.html\">Terms</a></body></html>"
    val bytes = page.toByteArray()
    ex.responseHeaders.set("Content-Type", "text/html; charset=utf-8")
    ex.sendResponseHeaders(if (name.matches(Regex("[a-z_]+"))) 200 else 404, bytes.size.toLong())
    ex.responseBody.write(bytes)
}

fun BackendServer.webRoutes() {
    route("GET", "v1/share") { r ->
        val user = r.user()
        mapOf("title" to "Read on Lemonovel", "content" to "Join me on Lemonovel", "img" to "",
            "link" to "${baseUrl}h5/share.html?inviter=${user.id}&target=${r.int("target_id")}&type=${r.int("type")}")
    }
    route("POST", "v1/act/finish") { r -> r.user(); BackendServer.ok() }
    route("POST", "v1/user_action/pop_detail") { r ->
        r.state.actionDialogs.filter { it["popPosition"] == r.string("pop_position") }.associateBy { "${it["id"]}" }
    }
    route("POST", "v1/user_action/dialogs") { r -> mapOf("list" to r.state.actionDialogs) }
}
