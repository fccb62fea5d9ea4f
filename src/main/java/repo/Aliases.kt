package repo

// The same classes under the names this package gives them.
typealias AccountDataRepository = hc.AccountRepository
