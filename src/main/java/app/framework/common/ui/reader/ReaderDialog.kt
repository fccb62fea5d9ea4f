/*
 * Dialog built with no context; @JvmField exposes defaultStyle, 0, as a static field for Java
 * callers.
 */
package app.framework.common.ui.reader

import android.app.Dialog

class ReaderDialog protected constructor() : Dialog(null) {
    companion object {
        @JvmField
        val defaultStyle = 0
    }
}
