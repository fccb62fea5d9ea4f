package dimension

// The same classes under the names this package gives them.
typealias DimensionUtils = display.DisplayUtils
