package display

// The same classes under the names this package gives them.
typealias DensityUtils = display.DisplayUtils
typealias Dimensions = display.DisplayUtils
