/*
 * Declares the Room database: eleven entity tables, one view, schema version 1, and one abstract
 * accessor per DAO. Room builds AppDatabase_Impl, which returns each DAO. That class must keep its
 * own delegate version and schema SQL in step with this declaration.
 */
package com.elritix.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.entity.BookInfo
import app.entity.BookShelf
import app.entity.Bookmark
import app.entity.BookshelfItem
import app.entity.Download
import app.entity.HistoryOp
import app.entity.Library
import app.entity.PaymentOrderEntity
import app.entity.PopupActEntity
import app.entity.ReadingStatisticEntity
import app.entity.ShelfOp
import app.entity.UserEntity
import bookshelf.AbstractBookDao
import bookshelf.BookmarkDao
import bookshelf.DownloadDao
import bookshelf.ExtendBookDao
import bookshelf.HistoryOpDaoContract
import bookshelf.LibraryDaoContract
import bookshelf.PaymentOrderDao
import bookshelf.PopupDao
import bookshelf.ReadingStatisticDao
import bookshelf.ShelfOpDao
import bookshelf.UserDao

/**
 * The app's local database. Room builds its AppDatabase_Impl.
 */
@Database(
    entities = [
        BookInfo::class, BookShelf::class, Bookmark::class, Download::class, HistoryOp::class, Library::class,
        PaymentOrderEntity::class, PopupActEntity::class, ReadingStatisticEntity::class, ShelfOp::class, UserEntity::class
    ],
    views = [BookshelfItem::class],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Callers get the AbstractBookDao type; which class backs it is decided in AppDatabase_Impl.
     */
    abstract fun bookDao(): AbstractBookDao

    /**
     * Both this and shelfListDao return ShelfListDao, and the implementation hands out one shared
     * instance for the two.
     */
    abstract fun bookShelfDao(): ShelfListDao

    abstract fun shelfListDao(): ShelfListDao

    abstract fun bookmarkDao(): BookmarkDao

    abstract fun bookDownloadDao(): DownloadDao

    abstract fun extendBookDao(): ExtendBookDao

    /**
     * This accessor and libraryDao return contract types, which the implementation fills with
     * HistoryOpDao and LibraryDao.
     */
    abstract fun historyOpDao(): HistoryOpDaoContract

    abstract fun libraryDao(): LibraryDaoContract

    abstract fun paymentOrderDao(): PaymentOrderDao

    abstract fun popupActDao(): PopupDao

    abstract fun readingStatisticDao(): ReadingStatisticDao

    abstract fun shelfOpDao(): ShelfOpDao

    /**
     * userDao backs the last-login-user reads and writes that BookDao makes.
     */
    abstract fun userDao(): UserDao
}
