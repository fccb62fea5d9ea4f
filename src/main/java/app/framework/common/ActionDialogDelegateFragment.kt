package app.framework.common

import androidx.fragment.app.Fragment

/**
 * View-less host of a page's action dialog, found again by its tag on later resumes.
 */
class ActionDialogDelegateFragment : Fragment() {
    var page: String = ""

    fun requestPage(page: String) {
        this.page = page
    }
}
