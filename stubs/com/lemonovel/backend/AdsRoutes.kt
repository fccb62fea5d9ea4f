// Stands in for the app's backend: app-id binds and the attribution (new-user deep link) route; ads config is in SessionRoutes.
package com.lemonovel.backend

fun BackendServer.adsRoutes() {
    route("POST", "v1/app/bind") { r ->
        r.state.binds += listOf("app_id", "adid", "distinct_id", "fcm").associateWith { r.param(it) } +
            ("channel" to r.headers["Channel"]?.firstOrNull())
        BackendServer.ok()
    }
    route("POST", "v1/attribution/ndl") { r ->
        val ndl = (r.body as? Map<*, *>)?.get("ndl") as? String
        mapOf("data" to mapOf("code" to 0, "url" to ndl?.let { r.state.ndlLinks[it] }.orEmpty(), "oaid" to ""))
    }
}
