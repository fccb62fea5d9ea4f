/*
 * Runs one of two background jobs chosen by kind. Kind 0 reads the next alarm manager id from the
 * WorkDatabase held in an AppEventStore. Any other kind clears cached files for a SettingsFragment
 * and returns true.
 */
package app.background.tasks

import androidx.work.impl.WorkDatabase
import app.framework.common.ui.settings.SettingsFragment
import com.google.android.play.core.assetpacks.z0_2
import com.elritix.compontent.jsbridge.offline.util.DownloadFileUtils
import group.deny.goodbook.common.config.AppConfig
import workdb.ObjectUtils
import java.io.File
import java.util.concurrent.Callable

class MaintenanceTask(val target: Any, val kind: Int) : Callable<Any> {
    override fun call(): Any {
        when (kind) {
            0 -> {
                val store = target as AppEventStore
                return ObjectUtils.nextId(
                    store.stateMap as WorkDatabase,
                    "next_alarm_manager_id"
                )
            }
            else -> {
                // requireContext throws unless the fragment is still attached.
                val fragment = target as SettingsFragment
                val glide = com.bumptech.glide.Glide.get(fragment.requireContext())
                // Glide allows clearing its disk cache only off the main thread. On the main
                // thread this throws IllegalArgumentException before any file is touched.
                if (!com.bumptech.glide.util.Util.isOnBackgroundThread()) {
                    throw IllegalArgumentException("You must call this method on a background thread")
                }
                glide.clearDiskCache()
                // The directory named by z0_2.e is removed entirely when present.
                val rootFile = File(z0_2.e)
                if (rootFile.exists()) {
                    DownloadFileUtils.deleteFile(rootFile)
                }
                // Unlike the directory above, hai/cache is created when missing and then emptied,
                // so it still exists afterwards.
                val cacheFile = File(AppConfig.rootDir, "hai/cache")
                if (!cacheFile.exists()) {
                    cacheFile.mkdirs()
                }
                group.deny.app.util.FileUtils.clearDirectory(cacheFile)
                return true
            }
        }
    }
}
