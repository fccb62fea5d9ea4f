package util

// The same classes under the names this package gives them.
typealias DimensionUtils = display.DisplayUtils
typealias DisplayUtil = display.DisplayUtils
typealias DisplayUtils = display.DisplayUtils
typealias HashUtils = a0.HashUtils
