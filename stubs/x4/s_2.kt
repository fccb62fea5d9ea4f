// Stand-in for the Google datatransport TransportContext: backend name, priority and extras, with its builder.
package x4

class s_2(val backendName: String?, val priority: Int, val extras: ByteArray?) {
    class a_2 {
        private var name: String? = null
        private var priority = 0

        @JvmField
        var b: ByteArray? = null

        fun b(name: String?): a_2 = apply { this.name = name }

        fun c(priority: Int): a_2 = apply { this.priority = priority }

        fun a(): s_2 = s_2(name, priority, b)
    }

    companion object {
        fun a(): a_2 = a_2()
    }
}
