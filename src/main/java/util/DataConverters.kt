package util

import java.security.MessageDigest

object DataConverters {
    /**
     * MD5 of the UTF-8 text as lowercase hex.
     */
    @JvmStatic
    fun digest(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
