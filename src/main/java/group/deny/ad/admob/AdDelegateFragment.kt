package group.deny.ad.admob

import androidx.fragment.app.Fragment

/**
 * The fragment an ad is shown over.
 */
class AdDelegateFragment : Fragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
