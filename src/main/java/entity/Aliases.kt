package entity

// The same classes under the names this package gives them.
typealias BookShelf = app.entity.BookShelf
typealias BookShelfEntity = app.entity.BookShelf
