// Stands in for the app's backend: the Mine tab's routes (check-in cycle, all acts, share link).
package com.lemonovel.backend

fun BackendServer.mineRoutes() {
    route("GET", "v1/welfare/sign") { r ->
        r.user()
        val days = (1..7).map {
            mapOf("signedDay" to it, "premium" to 10 * it, "finalPremium" to 10 * it, "status" to "unsigned", "iconUrl" to "",
                "inActivity" to false, "date" to "", "watchedCheckInAd" to false, "watchedCheckInAdVouchers" to 0)
        }
        mapOf("welfareList" to days, "bgCover" to "", "todayPremium" to "10", "tomorrowPremium" to "20", "todayDate" to "")
    }
    route("GET", "v1/act/all") { r ->
        val list = r.state.acts.map {
            mapOf("eventId" to it["id"], "eventName" to it["title"], "eventDesc" to it["desc"], "activeTime" to it["startTime"],
                "expiryTime" to it["endTime"], "eventStatus" to 1, "fireStatus" to 0, "url" to r.server.h5(it["url"]), "isNeedLogin" to false, "image" to it["image"])
        }
        mapOf("list" to list, "nextId" to 0)
    }
}
