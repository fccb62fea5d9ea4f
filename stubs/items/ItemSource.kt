// Stand-in for an unidentified library's item source: ResultDispatcher's type 1 maps its entries to their values.
package items

class ItemSource {
    class Entry(private val value: Any?) {
        fun toValue(): Any? = value
    }
}
