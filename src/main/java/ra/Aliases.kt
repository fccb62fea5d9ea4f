package ra

// The same classes under the names this package gives them.
typealias UiState<T> = state.UiState<T>

/** state.UiStateKind's kinds, reached through this package's name. */
object UiStateKind {
    val Loading = state.UiStateKind.Loading
    val Success = state.UiStateKind.Success
    val Complete = state.UiStateKind.Complete

    fun Error(code: Int, desc: String) = state.UiStateKind.Error(code, desc)
}
