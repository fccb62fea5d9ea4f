package account

// The same classes under the names this package gives them.
typealias UserRepository = hc.UserRepository
typealias AuthRepository = com.elritix.data.AuthDataRepository
