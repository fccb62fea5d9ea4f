package com.google.android.play.core.assetpacks

import androidx.lifecycle.lifecycleScope
import androidx.room.util.StringUtil
import io.reactivex.exceptions.Exceptions

class z0_2 {
    companion object {
        /** The directory of the web screen's offline packages, which clearing the cache deletes. */
        @JvmStatic
        val e: String get() = java.io.File(group.deny.goodbook.common.config.AppConfig.rootDir, "offline").path

        /**
         * Appends count "?" placeholders, comma separated.
         */
        @JvmStatic
        fun e(count: Int, builder: StringBuilder) = StringUtil.appendPlaceholders(builder, count)

        /**
         * Rethrows fatal errors (VirtualMachineError, ThreadDeath, LinkageError).
         */
        @JvmStatic
        fun n(owner: androidx.lifecycle.LifecycleOwner) = owner.lifecycleScope

        @JvmStatic
        fun u(error: Throwable) = Exceptions.throwIfFatal(error)
    }
}
