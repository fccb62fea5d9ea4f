// Stand-in for the Facebook SDK's internal error-report file filter: accepts the JSON report files.
package m4

import java.io.File
import java.io.FileFilter

class d_2(private val kind: Int) : FileFilter {
    override fun accept(file: File): Boolean = file.isFile && file.name.endsWith(".json")
}
