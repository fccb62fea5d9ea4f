package app.framework.common

import io.reactivex.functions.Consumer

/**
 * The merged CallbackDispatcher's Consumer kinds 0-24 (each calls the function), for callers built
 * while that class is left out.
 */
fun <T> CallbackDispatcher(function: (T) -> Unit, type: Int) = Consumer<T> { function(it) }
