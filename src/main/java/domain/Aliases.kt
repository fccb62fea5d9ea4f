package domain

// The same classes under the names this package gives them.
typealias Bookmark = app.model.Bookmark
typealias MotionMenuItem = app.model.MotionMenu
typealias ActDataRepository = hc.ActRepository
