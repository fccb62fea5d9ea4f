// Stand-in for the Facebook SDK's internal instrument-report file filter: accepts the JSON report files.
package com.facebook.internal

import java.io.File
import java.io.FileFilter

class h0_2(private val kind: Int) : FileFilter {
    override fun accept(file: File): Boolean = file.isFile && file.name.endsWith(".json")
}
