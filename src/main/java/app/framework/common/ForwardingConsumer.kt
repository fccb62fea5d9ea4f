/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so that accept hands each value
 * straight to the wrapped function. The selector is stored and branched on, but every branch makes
 * the same call, so it never changes behaviour.
 */
package app.framework.common

class ForwardingConsumer(
    @JvmField val selector: Int,
    @JvmField val function: Function1<Any?, Unit>
) : io.reactivex.functions.Consumer<Any?> {
    /**
     * Exceptions thrown by the wrapped function are not caught here and propagate out of accept.
     */
    override fun accept(it: Any?) {
        // A negative selector or one above 28 falls to the else branch and still forwards the
        // value unchanged.
        when (selector) {
            0 -> {
                function.invoke(it)
            }
            1 -> {
                function.invoke(it)
            }
            2 -> {
                function.invoke(it)
            }
            3 -> {
                function.invoke(it)
            }
            4 -> {
                function.invoke(it)

            }
            5 -> {
                function.invoke(it)
            }
            6 -> {
                function.invoke(it)
            }
            7 -> {
                function.invoke(it)
            }
            8 -> {
                function.invoke(it)

            }
            9 -> {
                function.invoke(it)
            }
            10 -> {
                function.invoke(it)
            }
            11 -> {
                function.invoke(it)
            }
            12 -> {
                function.invoke(it)
            }
            13 -> {
                function.invoke(it)
            }
            14 -> {
                function.invoke(it)
            }
            15 -> {
                function.invoke(it)
            }
            16 -> {
                function.invoke(it)
            }
            17 -> {
                function.invoke(it)
            }
            18 -> {
                function.invoke(it)
            }
            19 -> {
                function.invoke(it)
            }
            20 -> {
                function.invoke(it)
            }
            21 -> {
                function.invoke(it)
            }
            22 -> {
                function.invoke(it)
            }
            23 -> {
                function.invoke(it)
            }
            24 -> {
                function.invoke(it)
            }
            25 -> {
                function.invoke(it)
            }
            26 -> {
                function.invoke(it)
            }
            27 -> {
                function.invoke(it)

            }
            28 -> {
                function.invoke(it)
            }
            else -> {
                function.invoke(it)
            }
        }
    }
}
