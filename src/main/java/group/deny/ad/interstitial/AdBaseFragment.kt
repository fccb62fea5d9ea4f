package group.deny.ad.interstitial

import androidx.fragment.app.Fragment

/**
 * A screen that plays an ad task for a result; PLAY_TASK is the request code of the task under way.
 */
open class AdBaseFragment : Fragment() {
    @JvmField
    var PLAY_TASK = -1
}
