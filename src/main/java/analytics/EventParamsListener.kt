package analytics

import android.os.Bundle

/**
 * Takes the parameters of an event as a bundle.
 */
interface EventParamsListener {
    fun d(bundle: Bundle?)
}
