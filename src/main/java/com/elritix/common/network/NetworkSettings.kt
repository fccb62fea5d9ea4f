package com.elritix.common.network

/**
 * Values sent as request headers on every call; set once at start, channel and media source later.
 */
object NetworkSettings {
    var userAgent = ""
    var appKey = ""
    var language = ""
    var timeZone = ""
    var operatorInfo = ""
    var platform = ""
    var appVersion = ""
    var channel = ""
    var mediaSource = ""
}
