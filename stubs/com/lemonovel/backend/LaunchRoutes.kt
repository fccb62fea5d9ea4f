// Stands in for the app's backend: the launch and main-screen routes (the Mine tab's menus).
package com.lemonovel.backend

fun BackendServer.launchRoutes() {
    route("GET", "v1/user/motion_menu") { r ->
        r.user()
        emptyList<Any>()
    }
}
