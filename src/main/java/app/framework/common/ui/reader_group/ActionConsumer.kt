package app.framework.common.ui.reader_group

import io.reactivex.functions.Consumer

/** Kind 3: the reading preference screen's state updates. */
class ActionConsumer<T>(val kind: Int, val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function(t)
}
