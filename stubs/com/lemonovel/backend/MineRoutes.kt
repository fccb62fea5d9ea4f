// Stands in for the app's backend: the Mine tab's routes (check-in cycle and daily check-in, all acts, popups).
package com.lemonovel.backend

import java.time.LocalDate

fun BackendServer.mineRoutes() {
    fun Request.checkIns() = state.checkIns.getOrPut(user().id) { mutableListOf() }
    fun today() = LocalDate.now().toEpochDay()
    route("GET", "v1/welfare/sign") { r ->
        val done = r.checkIns()
        // Days of the 7-day cycle signed so far (7 on the day that closes a cycle).
        val signed = if (done.size % 7 == 0 && today() in done) 7 else done.size % 7
        val days = (1..7).map {
            mapOf("signedDay" to it, "premium" to 10 * it, "finalPremium" to 10 * it, "status" to if (it <= signed) "signed" else "unsigned", "iconUrl" to "",
                "inActivity" to false, "date" to "", "watchedCheckInAd" to false, "watchedCheckInAdVouchers" to 0)
        }
        mapOf("welfareList" to days, "bgCover" to "", "todayPremium" to "${10 * (done.size % 7 + 1)}", "tomorrowPremium" to "${10 * ((done.size + 1) % 7 + 1)}", "todayDate" to "")
    }
    // Popup acts (popType 2) as PopupAct.
    route("GET", "v1/act/popups") { r ->
        r.state.acts.filter { (it["popType"] as Number).toInt() == 2 }.map {
            mapOf("id" to it["id"], "title" to it["title"], "desc" to it["desc"], "image" to it["image"], "url" to r.server.h5(it["url"]),
                "startTime" to it["startTime"], "endTime" to it["endTime"], "popPosition" to it["popPosition"], "icon" to "",
                "cancelRectF" to it["cancelRect"], "confirmRectF" to it["confirmRect"], "displayTime" to 0)
        }
    }
    // Once a day: the cycle day's vouchers.
    route("POST", "v1/welfare/sign") { r ->
        val done = r.checkIns()
        if (today() in done) throw ApiError(400, 4002, "Already checked in today")
        val premium = 10 * (done.size % 7 + 1)
        r.user().points += premium
        done += today()
        mapOf("code" to 0, "desc" to "+$premium vouchers")
    }
    route("GET", "v1/act/all") { r ->
        val list = r.state.acts.map {
            mapOf("eventId" to it["id"], "eventName" to it["title"], "eventDesc" to it["desc"], "activeTime" to it["startTime"],
                "expiryTime" to it["endTime"], "eventStatus" to 1, "fireStatus" to 0, "url" to r.server.h5(it["url"]), "isNeedLogin" to false, "image" to it["image"])
        }
        mapOf("list" to list, "nextId" to 0)
    }
}
