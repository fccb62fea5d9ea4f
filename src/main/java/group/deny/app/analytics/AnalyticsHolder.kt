package group.deny.app.analytics

object AnalyticsHolder {
    @JvmField
    val mFbLogger = FbEventLogger()

    @JvmField
    val mAnalytics = AnalyticsTracker

    private var placeId = "0"

    /**
     * The place id of the last payment click.
     */
    @JvmStatic
    fun setPlaceId(id: String) {
        placeId = id
    }
}
