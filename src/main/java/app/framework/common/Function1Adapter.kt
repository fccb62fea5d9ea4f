/*
 * Adapts one Kotlin function so it can be passed where RxJava expects a Consumer or a Function.
 * Both callbacks branch on kind, yet every branch, else included, calls the same function with the
 * incoming value, so kind never changes the outcome. The adapter itself holds only these two
 * constructor values.
 */
package app.framework.common

/**
 * Wraps a Kotlin function as an Rx consumer or mapper.
 */
class Function1Adapter(
    val kind: Int,
    val function: Function1<Any?, Any?>
) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?> {

    /**
     * As a Consumer, the function's return value is discarded; kinds 0 to 28 and any other value,
     * negatives included, all behave alike.
     */
    override fun accept(it: Any?) {
        when (kind) {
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

    /**
     * As a mapper, the function's result becomes the mapped value. Kinds 0 to 13 are listed, and
     * an unlisted kind such as 20 falls to else with the same call. The parameter is non-null Any,
     * and RxJava 2 operators such as map reject a null result, so function must return a non-null
     * value on this path.
     */
    override fun apply(t: Any): Any? {
        return when (kind) {
            0 -> {
                function.invoke(t)
            }
            1 -> {
                function.invoke(t)
            }
            2 -> {
                function.invoke(t)
            }
            3 -> {
                function.invoke(t)
            }
            4 -> {
                function.invoke(t)
            }
            5 -> {
                function.invoke(t)
            }
            6 -> {
                function.invoke(t)
            }
            7 -> {
                function.invoke(t)
            }
            8 -> {
                function.invoke(t)
            }
            9 -> {
                function.invoke(t)
            }
            10 -> {
                function.invoke(t)
            }
            11 -> {
                function.invoke(t)
            }
            12 -> {
                function.invoke(t)
            }
            13 -> {
                function.invoke(t)
            }
            else -> {
                function.invoke(t)
            }
        }
    }
}
