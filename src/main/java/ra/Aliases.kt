package ra

// The same classes under the names this package gives them.
typealias UiState<T> = state.UiState<T>
typealias UiStateKind = state.UiStateKind
