package group.deny.goodbook.common.config

/**
 * Channel values change when attribution or a deferred deep link names one; rootDir is set at
 * start.
 */
object AppConfig {
    val appKey: String = System.getProperty("lemonovel.app_key", "lemonovel")
    var channel = "10000"
    var channelCode by ::channel
    var mediaSource = ""
    var isOrganic = true
    var useDefaultChannel = true
    lateinit var rootDir: String
}
