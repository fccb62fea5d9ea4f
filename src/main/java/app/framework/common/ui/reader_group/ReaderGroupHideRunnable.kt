/*
 * Runnable that hides one pair of views on the fragment's binding when run: mode 0 hides the
 * add-to-library panel and its button, and any other mode hides the tip view and its mask.
 */
package app.framework.common.ui.reader_group

import androidx.core.view.isVisible

class ReaderGroupHideRunnable(
    private val fragment: ReaderGroupFragment,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                fragment.binding.readerAddToLibraryPanel.isVisible = false
                fragment.binding.readerAddToLibrary.isVisible = false
            }
            else -> {
                fragment.binding.readerTipView.isVisible = false
                fragment.binding.readerTipMask.isVisible = false
            }
        }
    }
}
