package app.framework.common.ui.payment.dialog

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin function to both an Rx mapper and an Rx consumer; the tag selects the behaviour
class ProductListWrapper(
    private val tag: Int,
    private val func: (t: Any?) -> Any?
) : Function<Any?, Any?>, Consumer<Any?> {

    /**
     * Tag 0 delegates, tag 1 expects p_2, and every other tag, including 2, expects a List.
     */
    override fun apply(t: Any): Any? {
        return when(tag) {
            0 -> func(t)
            1 -> func(t) as ObservableSource<*>?
            else -> func(t) as List<*>?
        }
    }

    /**
     * Both branches are identical, so accept ignores the tag.
     */
    override fun accept(t: Any?) {
        when(tag) {
            0 -> func(t)
            else -> func(t)
        }
    }
}
