package utils

// The same classes under the names this package gives them.
typealias RadiusUtils = display.DisplayUtils
