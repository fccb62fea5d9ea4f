package dimens

// The same classes under the names this package gives them.
typealias Dimens = display.DisplayUtils
