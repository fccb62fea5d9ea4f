package hashing

// The same class under the name this package gives it.
typealias HashUtils = a0.HashUtils
