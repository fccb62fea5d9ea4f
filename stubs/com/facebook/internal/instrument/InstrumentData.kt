// Stand-in for the Facebook SDK's InstrumentData: a stored crash/analysis report read from its file.
package com.facebook.internal.instrument

import java.io.File

class InstrumentData(file: File) {
    private val text: String? = runCatching { file.readText() }.getOrNull()

    fun b(): Boolean = !text.isNullOrBlank()

    override fun toString(): String = text ?: ""
}
