/*
 * Supplies Room with the concrete database. It caches DAOs, creates the schema from fixed SQL on a
 * new file, and wires the invalidation tracker so observable queries re-run after writes. Room
 * calls createOpenHelper while the database is being built. The delegate then runs createAllTables
 * only for a new file and onOpen on every open. DAOs receive this instance and run their SQL
 * through it. TABLES and SCHEMA must stay in step: a table created by SCHEMA but absent from
 * TABLES is never dropped, cleared or tracked for observers.
 */
package com.elritix.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import bookshelf.AbstractBookDao
import bookshelf.BookDao
import bookshelf.BookmarkDao
import bookshelf.BookmarkDaoImpl
import bookshelf.DownloadDao
import bookshelf.DownloadDaoImpl
import bookshelf.ExtendBookDao
import bookshelf.ExtendBookDaoImpl
import bookshelf.HistoryOpDao
import bookshelf.HistoryOpDaoContract
import bookshelf.LibraryDao
import bookshelf.LibraryDaoContract
import bookshelf.PaymentOrderDao
import bookshelf.PaymentOrderDaoImpl
import bookshelf.PopupDao
import bookshelf.PopupDaoImpl
import bookshelf.ReadingStatisticDao
import bookshelf.ReadingStatisticDaoImpl
import bookshelf.ShelfOpDao
import bookshelf.ShelfOpDaoImpl
import bookshelf.UserDao
import bookshelf.UserDaoImpl

/**
 * Room's implementation of [AppDatabase], written by hand: the schema follows the DAOs' SQL and
 * each DAO is created once, on first use.
 */
@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Holds one DAO per key class, filled on demand and shared by every later caller.
     */
    private val daos = HashMap<Class<*>, Any>()

    /**
     * Synchronizing on the map means two threads asking at once still get a single instance, since
     * getOrPut runs create only when the key is absent. The unchecked cast holds because each call
     * site pairs a key class with a factory of that same type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> dao(type: Class<T>, create: () -> T): T = synchronized(daos) { daos.getOrPut(type, create) as T }

    /**
     * Keys on the interface type rather than the built class, so the lookup stays the same if the
     * implementation behind it changes.
     */
    override fun bookDao() = dao(AbstractBookDao::class.java) { BookDao(this) }

    override fun bookShelfDao() = dao(ShelfListDao::class.java) { ShelfListDao(this) }

    /**
     * Delegates instead of keying separately, so both accessors return the same ShelfListDao.
     */
    override fun shelfListDao() = bookShelfDao()

    override fun bookmarkDao() = dao(BookmarkDao::class.java) { BookmarkDaoImpl(this) }

    override fun bookDownloadDao() = dao(DownloadDao::class.java) { DownloadDaoImpl(this) }

    override fun extendBookDao() = dao(ExtendBookDao::class.java) { ExtendBookDaoImpl(this) }

    override fun historyOpDao() = dao(HistoryOpDaoContract::class.java) { HistoryOpDao(this) }

    override fun libraryDao() = dao(LibraryDaoContract::class.java) { LibraryDao(this) }

    override fun paymentOrderDao() = dao(PaymentOrderDao::class.java) { PaymentOrderDaoImpl(this) }

    override fun popupActDao() = dao(PopupDao::class.java) { PopupDaoImpl(this) }

    override fun readingStatisticDao() = dao(ReadingStatisticDao::class.java) { ReadingStatisticDaoImpl(this) }

    override fun shelfOpDao() = dao(ShelfOpDao::class.java) { ShelfOpDaoImpl(this) }

    override fun userDao() = dao(UserDao::class.java) { UserDaoImpl(this) }

    /**
     * Room calls this once while building the database. The file itself opens only when a database
     * is first requested from the returned helper.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(1) sets the schema version stored in the file. Raising it sends opens of older
        // files through Room's migration path.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Runs in SCHEMA order, so the tables exist before the extend_book view that
                // selects from library and book.
                SCHEMA.forEach(db::execSQL)
                // The identity hash is stored in Room's master table under key 42. RoomOpenHelper
                // reads it back on later opens and compares it with the hash passed below.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Drops only the tables named in TABLES, then the view. Room calls this when it
                // falls back to a destructive migration.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                db.execSQL("DROP VIEW IF EXISTS `extend_book`")
                // mCallbacks is null when no callbacks were registered on the builder, hence the
                // ?. calls.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Stores the opened connection on RoomDatabase before the tracker starts, because
                // the tracker installs its tracking table on this connection.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // Removes Room's FTS sync triggers before a migration runs. SCHEMA defines no FTS
            // tables.
            override fun onPreMigrate(db: SupportSQLiteDatabase) = DBUtil.dropFtsSyncTriggers(db)

            // Reports the schema as valid without inspecting it, so a file whose tables differ
            // from SCHEMA still opens.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH)
        // Opens the file under the builder's name, which is app.db when built by DatabaseHolder,
        // with the callback above.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * There are no shadow tables. The map tells Room that extend_book reads library and book, so
     * an observer on the view re-runs when either table changes. Every name in TABLES is tracked.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(0), hashMapOf("extend_book" to setOf("library", "book")), *TABLES)

    /**
     * Empties every table in TABLES but keeps the schema and the identity row.
     */
    override fun clearAllTables() {
        // Throws when called on the main thread, since the builder in DatabaseHolder does not
        // allow main-thread queries.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // All deletes commit together; if one fails, none is kept.
            beginTransaction()
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint flushes the WAL into the main file, and VACUUM then shrinks that
            // file. VACUUM cannot run inside a transaction, so it is skipped while a caller still
            // holds one.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    private companion object {
        /**
         * Written into room_master_table on create and compared with the stored value on each
         * open, so existing files must carry this same value.
         */
        const val IDENTITY_HASH = "d0382b76a63fbee02484edeb5debd10e"

        /**
         * The fourteen table names used to drop, clear and track tables. The view is left out
         * because it holds no rows of its own.
         */
        val TABLES = arrayOf("book", "book_shelf", "bookmark", "download", "history_op", "library", "payment_order", "PopupActEntity", "reading_statistic", "shelf_op", "subscribe_ids", "user", "shelf_book", "shelf_library")

        /**
         * Fourteen CREATE TABLE statements plus the extend_book view, run in this order on a new
         * file. IF NOT EXISTS leaves objects that already exist untouched.
         */
        val SCHEMA = arrayOf(
            "CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterCount` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `caption` TEXT NOT NULL, `shortCaption` TEXT NOT NULL, `category` TEXT NOT NULL, `subcategory` TEXT NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT NOT NULL, `tags` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT NOT NULL, `bookUpdateState` INTEGER NOT NULL, `score` REAL NOT NULL, `bookTag` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `copyright` TEXT NOT NULL, `isOriginal` INTEGER NOT NULL, `ageClass` TEXT NOT NULL, `authorHomeLink` TEXT NOT NULL, `totalPv` TEXT NOT NULL, `vipBookLabel` INTEGER NOT NULL, `bookVip` INTEGER NOT NULL, `isVipPreempt` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`bookId`))",
            "CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`userId`, `bookId`, `folderName`))",
            "CREATE TABLE IF NOT EXISTS `bookmark` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `downloadingChapterNum` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`bookId`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `firstChapterId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `uid`))",
            "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `reading_statistic` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `totalTimeSeconds` INTEGER NOT NULL, `pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `op` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `subscribe_ids` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `email_verify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicated_premium` INTEGER NOT NULL, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `lastLoginType` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, `followAuthorNumber` INTEGER NOT NULL, `user_identity` INTEGER NOT NULL, PRIMARY KEY(`uid`))",
            "CREATE TABLE IF NOT EXISTS `shelf_book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT NOT NULL, `author` TEXT NOT NULL, `recentUpdate` INTEGER NOT NULL, `isFinish` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `chapterOrder` INTEGER NOT NULL, `isChapterVip` INTEGER NOT NULL, `position` INTEGER NOT NULL, `readPercentage` REAL NOT NULL, `blockId` INTEGER NOT NULL, `progress` REAL NOT NULL, `readTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `inBooks` INTEGER NOT NULL, `tid` TEXT NOT NULL, `note` TEXT NOT NULL, `mark` INTEGER NOT NULL, PRIMARY KEY(`userId`, `bookId`))",
            "CREATE TABLE IF NOT EXISTS `shelf_library` (`userId` INTEGER NOT NULL, `tid` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `progress` REAL NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`userId`, `tid`))",
            "CREATE VIEW IF NOT EXISTS `extend_book` AS SELECT * FROM library INNER JOIN book ON library.bookId = book.bookId",
        )
    }
}
