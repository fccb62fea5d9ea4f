/*
 * Contract for per-user flags, timestamps and app-level server checks. Most flags pair a query
 * with a setter that takes no value, so through this interface callers can only turn them one way.
 */
package hc

import com.elritix.data.network.model.AppUpdateModel
import com.elritix.data.network.model.SystemWarnModel
import io.reactivex.Single

interface UserRepository {
    fun checkUpdateNew(): Single<AppUpdateModel>

    fun getPushNoticeTime(): Long

    fun getSystemWarnCloseTime(): Long

    fun requestSystemWarn(): Single<SystemWarnModel>

    fun getDistinctId(): String

    fun saveDistinctId(id: String)

    fun isLibraryDragGuideShown(): Boolean

    fun setLibraryDragGuideShown()

    fun isLibraryLongClickGuideShown(): Boolean

    fun setLibraryLongClickGuideShown()

    fun isReadingModeGuideShown(): Boolean

    fun setReadingModeGuideShown()

    fun saveChannel(channel: String?)

    fun isMineGuideShown(): Boolean

    fun isShowRecommendDialog(): Boolean

    fun disableRecommendDialog()

    fun getRemindInAppUpdateTime(): Long

    /**
     * Takes no time argument, so the implementation chooses the stored value, as with
     * saveVipRewardsTime.
     */
    fun saveRemindInAppUpdateTime()

    fun getAbTestPosition(): String

    fun saveAbTestPosition(position: String?)

    fun getVipRewardsTime(): Long

    fun saveVipRewardsTime()

    /**
     * The only flag here that can be set to either value.
     */
    fun setShowParagraphComments(show: Boolean)

    fun isShowParagraphComments(): Boolean

    fun isFirstUpdateChannel(): Boolean

    fun isFirstOpen(): Boolean

    fun setNotFirstOpen()
}
