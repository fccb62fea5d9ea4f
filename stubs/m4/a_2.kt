// Stand-in for the Facebook SDK's internal error-report data: a stored report's text and time, read from its file.
package m4

import java.io.File

class a_2(file: File) {
    @JvmField
    val b: String? = runCatching { file.readText() }.getOrNull()

    @JvmField
    val c: Long? = file.lastModified().takeIf { it > 0 }

    override fun toString(): String = b ?: ""
}
