package digest

import util.DataConverters

/** The request signature's hash, under the name this package gives it. */
object Hasher {
    fun hash(text: String): String = DataConverters.digest(text)
}
