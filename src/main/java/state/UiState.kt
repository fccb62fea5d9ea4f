package state

/**
 * status is another name for kind and returns the same object.
 */
class UiState<T>(val kind: UiStateKind, val data: T?) {
    val status get() = kind
}
