package com.elritix.compontent.jsbridge.offline.util

import java.io.File

/** Files of the web screen's offline packages. */
object DownloadFileUtils {
    /** Deletes the file, or the directory with all it holds. */
    @JvmStatic
    fun deleteFile(file: File) = file.deleteRecursively()
}
