package state

// The same classes under the names this package gives them.
typealias Kind = state.UiStateKind
typealias UiStatus = state.UiStateKind
