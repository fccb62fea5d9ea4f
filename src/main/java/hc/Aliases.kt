package hc

// The same classes under the names the profile screen gives them.
typealias UserRepository2 = com.elritix.data.UserDataRepository
typealias AuthRepository = com.elritix.data.AuthDataRepository
