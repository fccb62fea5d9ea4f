/*
 * Lets code in the model package use app and app.book types without imports. Each alias is the
 * identical type, so values pass between the two names with no conversion.
 */
package model

// The same classes under the names this package gives them.
typealias AudioBookShelf = app.model.AudioBookShelf
typealias Book = app.model.Book
typealias BookTopicList = app.model.BookTopicList
typealias CardList = app.model.CardList
typealias Message = app.model.Message
typealias MonthlyCardList = app.model.MonthlyCardList
/**
 * Keeps the type parameter, so Pagination<SearchBook> here is app.model.Pagination<SearchBook>.
 */
typealias Pagination<T> = app.model.Pagination<T>
typealias PaymentChannels = app.model.PaymentChannels
typealias PaymentChannelsPayList = app.model.PaymentChannelsPayList
typealias RecentCollect = app.model.RecentCollect
typealias Recommend = app.model.Recommend
typealias Recommend2 = app.model.Recommend2
typealias SearchBook = app.book.model.SearchBook
typealias SearchHotBook = app.book.model.SearchHotBook
typealias ShelfGradeBook = app.model.ShelfGradeBook
typealias TopicBook = app.model.TopicBook
typealias TopicRecommend = app.model.TopicRecommend
