/*
 * Implements the data access for the book_shelf table on Room: it reads rows into BookShelf
 * entities, counts and aggregates them per user, inserts through BookShelfInsertAdapter and runs
 * single-row updates and deletes through prebuilt shared statements. Each update and delete method
 * follows the same steps: assert it is off the main thread, acquire its shared statement, bind
 * parameters by position, execute inside a transaction, then end the transaction and release the
 * statement in finally. Each read except observeUpdatedCount binds a pooled RoomSQLiteQuery, runs
 * it through DBUtil, maps the cursor column by column, and closes the cursor and releases the
 * query in finally. The only shared state is the RoomDatabase given to the constructor and the
 * statement objects built from it, and observeUpdatedCount alone returns a live stream instead of
 * a one-time snapshot.
 */
package bookshelf;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.entity.BookCover;
import app.entity.BookShelf;

import java.util.ArrayList;

/**
 * The statement fields are built once and reused on every call, so each method only binds new
 * values into an already compiled statement.
 */
public final class BookShelfDaoImpl implements BookShelfDao {
    /**
     * Every transaction, query and statement in this class goes through this one database
     * instance.
     */
    public final RoomDatabase database;
    public final BookShelfInsertAdapter insertAdapter;
    public final UpdateOrderStatement updateOrderStatement;
    public final TidFolderStatement tidFolderStatement;
    public final SetTopStatement topStatement;
    public final DeleteByIdStatement deleteByIdStatement;
    public final DeleteAllStatement deleteAllStatement;
    public final ScrollStatement scrollStatement;
    public final OrderFileStatement orderFileStatement;
    public final BookUpdateStatement updateStatusStatement;
    public final FolderOrderStatement folderOrderStatement;
    public final ProgressStatement progressStatement;
    public final FolderNameStatement folderNameStatement;
    public final DeleteUserStatement deleteUserStatement;

    /**
     * Every adapter and statement is created from the given database, so the begin and end
     * transaction calls in the methods below act on the same database the statements execute
     * against.
     */
    public BookShelfDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new BookShelfInsertAdapter(database);
        new LastChapterStatement(database);
        new BookNameStatement(database);
        new ChapterCountStatement(database);
        new BookStatusStatement(database);
        this.updateOrderStatement = new UpdateOrderStatement(database);
        this.tidFolderStatement = new TidFolderStatement(database);
        new BookIdStatement(database);
        this.topStatement = new SetTopStatement(database);
        this.deleteByIdStatement = new DeleteByIdStatement(database);
        this.deleteAllStatement = new DeleteAllStatement(database);
        this.scrollStatement = new ScrollStatement(database);
        this.orderFileStatement = new OrderFileStatement(database);
        this.updateStatusStatement = new BookUpdateStatement(database);
        this.folderOrderStatement = new FolderOrderStatement(database);
        this.progressStatement = new ProgressStatement(database);
        new TopStatement(database);
        this.folderNameStatement = new FolderNameStatement(database);
        this.deleteUserStatement = new DeleteUserStatement(database);
    }

    /**
     * Writes one progress change through progressStatement, binding tId at position 1, the
     * progress at 2, bookId at 3 and userId at 4; those positions must stay matched to the
     * statement's placeholders.
     */
    @Override
    public final void updateProgress(float progress, int userId, String tId, String bookId) {
        // Room throws here when called on the main thread, unless the database was built to allow
        // main-thread queries, so callers must run this on a background thread.
        this.database.assertNotMainThread();
        SharedSQLiteStatement stmt = this.progressStatement;
        // acquire hands out the statement's shared compiled instance when it is free; the release
        // in finally lets later calls reuse it instead of compiling another.
        SupportSQLiteStatement sQLiteStatement = stmt.acquire();
        sQLiteStatement.bindString(1, tId);
        // The float widens to double when bound, so 0.1f is written as 0.10000000149011612 rather
        // than exactly 0.1.
        sQLiteStatement.bindDouble(2, progress);
        // bindString does not accept null, so a null bookId has to be bound explicitly as SQL
        // NULL.
        if (bookId == null) {
            sQLiteStatement.bindNull(3);
        } else {
            sQLiteStatement.bindString(3, bookId);
        }
        sQLiteStatement.bindLong(4, userId);
        // The write runs in its own transaction: if executeUpdateDelete throws,
        // setTransactionSuccessful is skipped, endTransaction rolls back, and the exception
        // propagates after the statement is released.
        this.database.beginTransaction();
        try {
            // The affected-row count is discarded, so an update that matches no row completes
            // without any signal.
            sQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(sQLiteStatement);
        }
    }

    /**
     * Runs deleteAllStatement with no bound parameters, following the same acquire, transaction
     * and release sequence as updateProgress.
     */
    @Override
    public final void deleteAll() {
        this.database.assertNotMainThread();
        SharedSQLiteStatement stmt = this.deleteAllStatement;
        SupportSQLiteStatement sQLiteStatement = stmt.acquire();
        this.database.beginTransaction();
        try {
            sQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(sQLiteStatement);
        }
    }

    /**
     * Binds userId as parameter 1 of deleteUserStatement and executes it in a transaction; a user
     * with no rows completes silently because the row count is ignored.
     */
    @Override
    public final void deleteByUserId(int userId) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement stmt = this.deleteUserStatement;
        SupportSQLiteStatement sQLiteStatement = stmt.acquire();
        sQLiteStatement.bindLong(1, userId);
        this.database.beginTransaction();
        try {
            sQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(sQLiteStatement);
        }
    }

    /**
     * Returns a snapshot list of the user's rows, sorted by the order column from highest to
     * lowest, so orders 3.0, 1.5 and 2.0 come back as 3.0, 2.0, 1.5. An unknown user gives an
     * empty list, never null.
     */
    @Override
    public final ArrayList getShelfByUser(int userId) {
        // order is wrapped in backquotes because it is an SQL keyword; without them the statement
        // would not parse.
        String string = "select * from book_shelf where userId=? order by `order` desc";
        // Takes a pooled query object sized for one argument; the release in finally returns it to
        // the pool for reuse.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string, 1);
        acquire.bindLong(1, userId);
        // The thread check comes after binding but before the query runs, so a main-thread call
        // fails without touching the database.
        this.database.assertNotMainThread();
        // The false flag asks DBUtil not to copy the cursor, so this cursor is read directly and
        // must be closed in finally.
        Cursor query = DBUtil.query(database, acquire, false);
        try {
            // row1 to row22 hold what f_2.r returns for each column name and serve below as the
            // positions passed to the cursor getters.
            int row1 = f_2.r(query, "userId");
            int row2 = f_2.r(query, "sectionId");
            int row3 = f_2.r(query, "bookStatus");
            int row4 = f_2.r(query, "bookUpdate");
            int row5 = f_2.r(query, "bookChapters");
            int row6 = f_2.r(query, "lastChapterId");
            int row7 = f_2.r(query, "lastChapterTitle");
            int row8 = f_2.r(query, "isGive");
            int row9 = f_2.r(query, "bookId");
            int row10 = f_2.r(query, "bookName");
            int row11 = f_2.r(query, "subClassName");
            int row12 = f_2.r(query, "badgeText");
            int row13 = f_2.r(query, "badgeColor");
            int row14 = f_2.r(query, "tId");
            int row15 = f_2.r(query, "folderName");
            int row16 = f_2.r(query, "orderFile");
            int row17 = f_2.r(query, "order");
            int row18 = f_2.r(query, "top");
            int row19 = f_2.r(query, "createTime");
            int row20 = f_2.r(query, "bookUpdateState");
            int row21 = f_2.r(query, "vert");
            int row22 = f_2.r(query, "horz");
            // Presizing the list to the row count keeps adding each row from growing the backing
            // array.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so the loop visits each row once; an empty
            // result leaves the list empty.
            while (query.moveToNext()) {
                // Integer, long and float columns are read directly, while each text column below
                // is checked with isNull first so SQL NULL becomes a Java null.
                int i1 = query.getInt(row1);
                int i2 = query.getInt(row2);
                int i3 = query.getInt(row3);
                long j1 = query.getLong(row4);
                int i4 = query.getInt(row5);
                int i5 = query.getInt(row6);
                String  string2 = null;
                if (!query.isNull(row7)) {
                    string2 = query.getString(row7);
                }
                int i6 = query.getInt(row8);
                int i7 = query.getInt(row9);
                String string3;
                if (!query.isNull(row10)) {
                    string3 = query.getString(row10);
                } else {
                    string3 = null;
                }
                String string4;
                if (!query.isNull(row11)) {
                    string4 = query.getString(row11);
                } else {
                    string4 = null;
                }
                String string5;
                if (!query.isNull(row12)) {
                    string5 = query.getString(row12);
                } else {
                    string5 = null;
                }
                String string6;
                if (!query.isNull(row13)) {
                    string6 = query.getString(row13);
                } else {
                    string6 = null;
                }
                String string7;
                if (!query.isNull(row14)) {
                    string7 = query.getString(row14);
                } else {
                    string7 = null;
                }
                String string8;
                if (!query.isNull(row15)) {
                    string8 = query.getString(row15);
                } else {
                    string8 = null;
                }
                float f1 = query.getFloat(row16);
                float f2 = query.getFloat(row17);
                int i8 = query.getInt(row18);
                long j2 = query.getLong(row19);
                // bookUpdateState is stored as an integer, and any non-zero value maps to true,
                // not only 1.
                boolean bl = query.getInt(row20) != 0 ? true : false;
                BookCover bookCover;
                // A cover object exists only when vert or horz is non-NULL: both NULL yields a
                // null bookCover, while only vert set yields BookCover(vert, null).
                if (query.isNull(row21) && query.isNull(row22)) {
                    bookCover = null;
                } else {
                    String string9;
                    if (!query.isNull(row21)) {
                        string9 = query.getString(row21);
                    } else {
                        string9 = null;
                    }
                    String string10 = null;
                    if (!query.isNull(row22)) {
                        string10 = query.getString(row22);
                    }
                    bookCover = new BookCover(string9, string10);
                }
                // The constructor takes bookCover right after subClassName and ahead of badgeText,
                // so its argument order differs from the column order read above; keep both in
                // step when adding columns.
                BookShelf entity = new BookShelf(i1, i2, i3, j1, i4, i5, string2, i6, i7, string3, string4, bookCover, string5, string6, string7, string8, f1, f2, i8, j2, bl);
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            // The finally block runs on both the normal return and any exception from mapping, so
            // neither the cursor nor the pooled query is left open.
            query.close();
            acquire.release();
        }
    }

    /**
     * Counts only the user's rows whose bookId is above 0; for rows with bookId 12, 0 and -3 the
     * result is 1.
     */
    @Override
    public final Integer countBooksByUser(int userId) {
        String string = "select count(*) from book_shelf where userId=? and bookId >0";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string, 1);
        acquire.bindLong(1, userId);
        this.database.assertNotMainThread();
        Cursor query = DBUtil.query(database, acquire, false);
        try {
            Integer integer;
            // count(*) always yields one non-NULL row, so a user with no matching rows gets 0; the
            // null branch is reached only if the cursor is empty.
            if (query.moveToFirst() && !query.isNull(0)) {
                integer = query.getInt(0);
            } else {
                integer = null;
            }
            return integer;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Inserts or replaces one entity through insertAdapter inside a transaction, so a failing
     * write is rolled back; no statement is released here because the adapter acquires and
     * releases its own.
     */
    @Override
    public final void insert(BookShelf book) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(book);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns rows with userId 0 or below and bookId above 0, in unspecified order since there is
     * no order by; (userId -1, bookId 5) and (0, 7) qualify, while (0, 0) and (3, 5) do not.
     */
    @Override
    public final ArrayList getLocalBooks() {
        String string = "select * from book_shelf where userId<=0 and bookId > 0";
        // The argument count is zero because this filter has no placeholders, so nothing is bound
        // before the query runs.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string, 0);
        this.database.assertNotMainThread();
        Cursor query = DBUtil.query(database, acquire, false);
        try {
            int row1 = f_2.r(query, "userId");
            int row2 = f_2.r(query, "sectionId");
            int row3 = f_2.r(query, "bookStatus");
            int row4 = f_2.r(query, "bookUpdate");
            int row5 = f_2.r(query, "bookChapters");
            int row6 = f_2.r(query, "lastChapterId");
            int row7 = f_2.r(query, "lastChapterTitle");
            int row8 = f_2.r(query, "isGive");
            int row9 = f_2.r(query, "bookId");
            int row10 = f_2.r(query, "bookName");
            int row11 = f_2.r(query, "subClassName");
            int row12 = f_2.r(query, "badgeText");
            int row13 = f_2.r(query, "badgeColor");
            int row14 = f_2.r(query, "tId");
            int row15 = f_2.r(query, "folderName");
            int row16 = f_2.r(query, "orderFile");
            int row17 = f_2.r(query, "order");
            int row18 = f_2.r(query, "top");
            int row19 = f_2.r(query, "createTime");
            int row20 = f_2.r(query, "bookUpdateState");
            int row21 = f_2.r(query, "vert");
            int row22 = f_2.r(query, "horz");
            ArrayList arrayList = new ArrayList(query.getCount());
            // The mapping matches getShelfByUser: text is null-checked, a non-zero bookUpdateState
            // reads as true, and the cover is null only when both vert and horz are NULL.
            while (query.moveToNext()) {
                int i1 = query.getInt(row1);
                int i2 = query.getInt(row2);
                int i3 = query.getInt(row3);
                long j1 = query.getLong(row4);
                int i4 = query.getInt(row5);
                int i5 = query.getInt(row6);
                String  string2 = null;
                if (!query.isNull(row7)) {
                    string2 = query.getString(row7);
                }
                int i6 = query.getInt(row8);
                int i7 = query.getInt(row9);
                String string3;
                if (!query.isNull(row10)) {
                    string3 = query.getString(row10);
                } else {
                    string3 = null;
                }
                String string4;
                if (!query.isNull(row11)) {
                    string4 = query.getString(row11);
                } else {
                    string4 = null;
                }
                String string5;
                if (!query.isNull(row12)) {
                    string5 = query.getString(row12);
                } else {
                    string5 = null;
                }
                String string6;
                if (!query.isNull(row13)) {
                    string6 = query.getString(row13);
                } else {
                    string6 = null;
                }
                String string7;
                if (!query.isNull(row14)) {
                    string7 = query.getString(row14);
                } else {
                    string7 = null;
                }
                String string8;
                if (!query.isNull(row15)) {
                    string8 = query.getString(row15);
                } else {
                    string8 = null;
                }
                float f1 = query.getFloat(row16);
                float f2 = query.getFloat(row17);
                int i8 = query.getInt(row18);
                long j2 = query.getLong(row19);
                boolean bl = query.getInt(row20) != 0 ? true : false;
                BookCover bookCover;
                if (query.isNull(row21) && query.isNull(row22)) {
                    bookCover = null;
                } else {
                    String string9;
                    if (!query.isNull(row21)) {
                        string9 = query.getString(row21);
                    } else {
                        string9 = null;
                    }
                    String string10 = null;
                    if (!query.isNull(row22)) {
                        string10 = query.getString(row22);
                    }
                    bookCover = new BookCover(string9, string10);
                }
                // bookCover again sits between subClassName and badgeText in the argument list,
                // unlike its place among the columns.
                BookShelf entity = new BookShelf(i1, i2, i3, j1, i4, i5, string2, i6, i7, string3, string4, bookCover, string5, string6, string7, string8, f1, f2, i8, j2, bl);
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the largest orderFile among the user's rows, whichever bookId those rows have, as
     * read by the cursor's getFloat.
     */
    @Override
    public final float getMaxOrderFile(int userId) {
        String string = "select max(orderFile) from book_shelf where userId=?";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string, 1);
        acquire.bindLong(1, userId);
        this.database.assertNotMainThread();
        Cursor query = DBUtil.query(database, acquire, false);
        try {
            float result;
            // An aggregate without group by returns exactly one row, so this branch runs even for
            // a user with no rows; the single value is then NULL, and the result is what getFloat
            // yields for it.
            if (query.moveToFirst()) {
                result = query.getFloat(0);
            } else {
                // Reached only if the cursor has no row at all.
                result = 0;
            }
            return result;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the user's rows of any bookId, sorted by order from highest to lowest, with the same
     * row mapping as getShelfByUser.
     */
    @Override
    public final ArrayList getBooksByOrder(int userId) {
        String string = "select * from book_shelf  where userId=? order by `order` desc";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string, 1);
        acquire.bindLong(1, userId);
        this.database.assertNotMainThread();
        Cursor query = DBUtil.query(database, acquire, false);
        try {
            int row1 = f_2.r(query, "userId");
            int row2 = f_2.r(query, "sectionId");
            int row3 = f_2.r(query, "bookStatus");
            int row4 = f_2.r(query, "bookUpdate");
            int row5 = f_2.r(query, "bookChapters");
            int row6 = f_2.r(query, "lastChapterId");
            int row7 = f_2.r(query, "lastChapterTitle");
            int row8 = f_2.r(query, "isGive");
            int row9 = f_2.r(query, "bookId");
            int row10 = f_2.r(query, "bookName");
            int row11 = f_2.r(query, "subClassName");
            int row12 = f_2.r(query, "badgeText");
            int row13 = f_2.r(query, "badgeColor");
            int row14 = f_2.r(query, "tId");
            int row15 = f_2.r(query, "folderName");
            int row16 = f_2.r(query, "orderFile");
            int row17 = f_2.r(query, "order");
            int row18 = f_2.r(query, "top");
            int row19 = f_2.r(query, "createTime");
            int row20 = f_2.r(query, "bookUpdateState");
            int row21 = f_2.r(query, "vert");
            int row22 = f_2.r(query, "horz");
            ArrayList arrayList = new ArrayList(query.getCount());
            // Each row is mapped the same way as in the other list queries; rows with bookId 0 or
            // below are included here.
            while (query.moveToNext()) {
                int i1 = query.getInt(row1);
                int i2 = query.getInt(row2);
                int i3 = query.getInt(row3);
                long j1 = query.getLong(row4);
                int i4 = query.getInt(row5);
                int i5 = query.getInt(row6);
                String  string2 = null;
                if (!query.isNull(row7)) {
                    string2 = query.getString(row7);
                }
                int i6 = query.getInt(row8);
                int i7 = query.getInt(row9);
                String string3;
                if (!query.isNull(row10)) {
                    string3 = query.getString(row10);
                } else {
                    string3 = null;
                }
                String string4;
                if (!query.isNull(row11)) {
                    string4 = query.getString(row11);
                } else {
                    string4 = null;
                }
                String string5;
                if (!query.isNull(row12)) {
                    string5 = query.getString(row12);
                } else {
                    string5 = null;
                }
                String string6;
                if (!query.isNull(row13)) {
                    string6 = query.getString(row13);
                } else {
                    string6 = null;
                }
                String string7;
                if (!query.isNull(row14)) {
                    string7 = query.getString(row14);
                } else {
                    string7 = null;
                }
                String string8;
                if (!query.isNull(row15)) {
                    string8 = query.getString(row15);
                } else {
                    string8 = null;
                }
                float f1 = query.getFloat(row16);
                float f2 = query.getFloat(row17);
                int i8 = query.getInt(row18);
                long j2 = query.getLong(row19);
                boolean bl = query.getInt(row20) != 0 ? true : false;
                BookCover bookCover;
                if (query.isNull(row21) && query.isNull(row22)) {
                    bookCover = null;
                } else {
                    String string9;
                    if (!query.isNull(row21)) {
                        string9 = query.getString(row21);
                    } else {
                        string9 = null;
                    }
                    String string10 = null;
                    if (!query.isNull(row22)) {
                        string10 = query.getString(row22);
                    }
                    bookCover = new BookCover(string9, string10);
                }
                BookShelf entity = new BookShelf(i1, i2, i3, j1, i4, i5, string2, i6, i7, string3, string4, bookCover, string5, string6, string7, string8, f1, f2, i8, j2, bl);
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns only the user's rows with bookId above 0, sorted by orderFile from highest to
     * lowest, so orderFile values 2.0, 5.0 and 3.5 come back as 5.0, 3.5, 2.0.
     */
    @Override
    public final ArrayList getBooksByOrderFile(int userId) {
        // orderFile needs no backquotes because it is not an SQL keyword, unlike order.
        String string = "select * from book_shelf where userId=? and bookId > 0 order by orderFile desc";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string, 1);
        acquire.bindLong(1, userId);
        this.database.assertNotMainThread();
        Cursor query = DBUtil.query(database, acquire, false);
        try {
            int row1 = f_2.r(query, "userId");
            int row2 = f_2.r(query, "sectionId");
            int row3 = f_2.r(query, "bookStatus");
            int row4 = f_2.r(query, "bookUpdate");
            int row5 = f_2.r(query, "bookChapters");
            int row6 = f_2.r(query, "lastChapterId");
            int row7 = f_2.r(query, "lastChapterTitle");
            int row8 = f_2.r(query, "isGive");
            int row9 = f_2.r(query, "bookId");
            int row10 = f_2.r(query, "bookName");
            int row11 = f_2.r(query, "subClassName");
            int row12 = f_2.r(query, "badgeText");
            int row13 = f_2.r(query, "badgeColor");
            int row14 = f_2.r(query, "tId");
            int row15 = f_2.r(query, "folderName");
            int row16 = f_2.r(query, "orderFile");
            int row17 = f_2.r(query, "order");
            int row18 = f_2.r(query, "top");
            int row19 = f_2.r(query, "createTime");
            int row20 = f_2.r(query, "bookUpdateState");
            int row21 = f_2.r(query, "vert");
            int row22 = f_2.r(query, "horz");
            ArrayList arrayList = new ArrayList(query.getCount());
            // The mapping is identical to getShelfByUser, including a null cover when both vert
            // and horz are NULL.
            while (query.moveToNext()) {
                int i1 = query.getInt(row1);
                int i2 = query.getInt(row2);
                int i3 = query.getInt(row3);
                long j1 = query.getLong(row4);
                int i4 = query.getInt(row5);
                int i5 = query.getInt(row6);
                String  string2 = null;
                if (!query.isNull(row7)) {
                    string2 = query.getString(row7);
                }
                int i6 = query.getInt(row8);
                int i7 = query.getInt(row9);
                String string3;
                if (!query.isNull(row10)) {
                    string3 = query.getString(row10);
                } else {
                    string3 = null;
                }
                String string4;
                if (!query.isNull(row11)) {
                    string4 = query.getString(row11);
                } else {
                    string4 = null;
                }
                String string5;
                if (!query.isNull(row12)) {
                    string5 = query.getString(row12);
                } else {
                    string5 = null;
                }
                String string6;
                if (!query.isNull(row13)) {
                    string6 = query.getString(row13);
                } else {
                    string6 = null;
                }
                String string7;
                if (!query.isNull(row14)) {
                    string7 = query.getString(row14);
                } else {
                    string7 = null;
                }
                String string8;
                if (!query.isNull(row15)) {
                    string8 = query.getString(row15);
                } else {
                    string8 = null;
                }
                float f1 = query.getFloat(row16);
                float f2 = query.getFloat(row17);
                int i8 = query.getInt(row18);
                long j2 = query.getLong(row19);
                boolean bl = query.getInt(row20) != 0 ? true : false;
                BookCover bookCover;
                if (query.isNull(row21) && query.isNull(row22)) {
                    bookCover = null;
                } else {
                    String string9;
                    if (!query.isNull(row21)) {
                        string9 = query.getString(row21);
                    } else {
                        string9 = null;
                    }
                    String string10 = null;
                    if (!query.isNull(row22)) {
                        string10 = query.getString(row22);
                    }
                    bookCover = new BookCover(string9, string10);
                }
                // The entity gets its fields in constructor order, with bookCover placed after
                // subClassName.
                BookShelf entity = new BookShelf(i1, i2, i3, j1, i4, i5, string2, i6, i7, string3, string4, bookCover, string5, string6, string7, string8, f1, f2, i8, j2, bl);
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the folderName of the first row for this user whose top equals 2, or null when there
     * is no such row or its folderName is NULL. If several rows match, only the first one SQLite
     * returns is read, and without order by that choice is not defined.
     */
    @Override
    public final String getTopFolderName(int userId) {
        String string = "select folderName from book_shelf where userId=? and top == 2";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string, 1);
        acquire.bindLong(1, userId);
        this.database.assertNotMainThread();
        Cursor query = DBUtil.query(database, acquire, false);
        try {
            String string2;
            // moveToFirst is false on an empty result, and the isNull check keeps a NULL
            // folderName from being read as text.
            if (query.moveToFirst() && !query.isNull(0)) {
                string2 = query.getString(0);
                return string2;
            }
            string2 = null;
            return string2;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Binds userId at 1, offsetX at 2, offsetY at 3 and bookId at 4 of scrollStatement and runs it
     * in a transaction; both offsets widen from float to double when bound.
     */
    @Override
    public final void updateScrollPosition(int userId, float offsetX, float offsetY, int bookId) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement stmt = this.scrollStatement;
        SupportSQLiteStatement sQLiteStatement = stmt.acquire();
        sQLiteStatement.bindLong(1, userId);
        sQLiteStatement.bindDouble(2, offsetX);
        sQLiteStatement.bindDouble(3, offsetY);
        sQLiteStatement.bindLong(4, bookId);
        this.database.beginTransaction();
        try {
            sQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(sQLiteStatement);
        }
    }

    /**
     * Binds the new order at 1, the folder name at 2 and userId at 3 of folderOrderStatement; a
     * null folder name is bound as SQL NULL.
     */
    @Override
    public final void updateFolderOrder(float newOrder, String folderName, int userId) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement stmt = this.folderOrderStatement;
        SupportSQLiteStatement sQLiteStatement = stmt.acquire();
        sQLiteStatement.bindDouble(1, newOrder);
        if (folderName == null) {
            sQLiteStatement.bindNull(2);
        } else {
            sQLiteStatement.bindString(2, folderName);
        }
        sQLiteStatement.bindLong(3, userId);
        this.database.beginTransaction();
        try {
            sQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(sQLiteStatement);
        }
    }

    /**
     * Returns the largest order value among the user's rows, so orders 1.0, 4.5 and 2.0 give 4.5;
     * the column is backquoted because order is a keyword.
     */
    @Override
    public final float getMaxOrder(int userId) {
        String string = "select max(`order`) from book_shelf where userId=?";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string, 1);
        acquire.bindLong(1, userId);
        this.database.assertNotMainThread();
        Cursor query = DBUtil.query(database, acquire, false);
        try {
            float result;
            // The aggregate always returns one row, so the else branch covers only an empty
            // cursor, and a user with no rows gets whatever getFloat yields for NULL.
            if (query.moveToFirst()) {
                result = query.getFloat(0);
            } else {
                result = 0;
            }
            return result;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Binds top at 1 and bookId at 2 of topStatement and runs it in a transaction; no user id is
     * passed to this update.
     */
    @Override
    public final void updateTop(int top, int bookId) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement stmt = this.topStatement;
        SupportSQLiteStatement sQLiteStatement = stmt.acquire();
        sQLiteStatement.bindLong(1, top);
        sQLiteStatement.bindLong(2, bookId);
        this.database.beginTransaction();
        try {
            sQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(sQLiteStatement);
        }
    }

    /**
     * Binds status as a double at 1, chapterId at 2, chapterTitle at 3 and bookId at 4; either
     * string may be null and is then bound as SQL NULL.
     */
    @Override
    public final void updateBookUpdate(float status, int bookId, String chapterId, String chapterTitle) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement stmt = this.updateStatusStatement;
        SupportSQLiteStatement sQLiteStatement = stmt.acquire();
        sQLiteStatement.bindDouble(1, status);
        if (chapterId == null) {
            sQLiteStatement.bindNull(2);
        } else {
            sQLiteStatement.bindString(2, chapterId);
        }
        if (chapterTitle == null) {
            sQLiteStatement.bindNull(3);
        } else {
            sQLiteStatement.bindString(3, chapterTitle);
        }
        sQLiteStatement.bindLong(4, bookId);
        this.database.beginTransaction();
        try {
            sQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(sQLiteStatement);
        }
    }

    /**
     * Returns the first row for the user whose tId matches and whose bookId is above 0, or null
     * when none matches.
     */
    @Override
    public final BookShelf getBookByTid(int userId, String tId) {
        String string = "select * from book_shelf where userId=? and tId = ? and bookId > 0";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string, 2);
        acquire.bindLong(1, userId);
        // A null tId is bound as SQL NULL, and tId = NULL is never true in SQL, so a null argument
        // always makes this method return null.
        if (tId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, tId);
        }
        this.database.assertNotMainThread();
        Cursor query = DBUtil.query(database, acquire, false);
        try {
            int row1 = f_2.r(query, "userId");
            int row2 = f_2.r(query, "sectionId");
            int row3 = f_2.r(query, "bookStatus");
            int row4 = f_2.r(query, "bookUpdate");
            int row5 = f_2.r(query, "bookChapters");
            int row6 = f_2.r(query, "lastChapterId");
            int row7 = f_2.r(query, "lastChapterTitle");
            int row8 = f_2.r(query, "isGive");
            int row9 = f_2.r(query, "bookId");
            int row10 = f_2.r(query, "bookName");
            int row11 = f_2.r(query, "subClassName");
            int row12 = f_2.r(query, "badgeText");
            int row13 = f_2.r(query, "badgeColor");
            int row14 = f_2.r(query, "tId");
            int row15 = f_2.r(query, "folderName");
            int row16 = f_2.r(query, "orderFile");
            int row17 = f_2.r(query, "order");
            int row18 = f_2.r(query, "top");
            int row19 = f_2.r(query, "createTime");
            int row20 = f_2.r(query, "bookUpdateState");
            int row21 = f_2.r(query, "vert");
            int row22 = f_2.r(query, "horz");
            BookShelf entity;
            // Only the first row is mapped, so any further matches are ignored.
            if (query.moveToFirst()) {
                String str;
                int i1 = query.getInt(row1);
                int i2 = query.getInt(row2);
                int i3 = query.getInt(row3);
                long j1 = query.getLong(row4);
                int i4 = query.getInt(row5);
                int i5 = query.getInt(row6);
                // The mapping mirrors the list queries, written as conditional expressions: NULL
                // text becomes null.
                String string2 = query.isNull(row7) ? null : query.getString(row7);
                int i6 = query.getInt(row8);
                int i7 = query.getInt(row9);
                String string3 = query.isNull(row10) ?  null : query.getString(row10);
                String string4 = query.isNull(row11) ?  null : query.getString(row11);
                String string5 = query.isNull(row12) ?  null : query.getString(row12);
                String string6 = query.isNull(row13) ?  null : query.getString(row13);
                if (query.isNull(row14)) {
                    str = null;
                } else {
                    str = query.getString(row14);
                }
                String string7;
                if (query.isNull(row15)) {
                    string7 = null;
                } else {
                    string7 = query.getString(row15);
                }
                float f1 = query.getFloat(row16);
                float f2 = query.getFloat(row17);
                int i8 = query.getInt(row18);
                long j2 = query.getLong(row19);
                boolean bl = query.getInt(row20) != 0 ? true : false;
                BookCover bookCover;
                // The cover is null only when both vert and horz are NULL; one present half still
                // yields a BookCover holding a null for the other.
                if (query.isNull(row21) && query.isNull(row22)) {
                    bookCover = null;
                } else {
                    String vert;
                    if (query.isNull(row21)) {
                        vert = null;
                    } else {
                        vert = query.getString(row21);
                    }
                    String string8;
                    if (!query.isNull(row22)) {
                        string8 = query.getString(row22);
                    } else {
                        string8 = null;
                    }
                    bookCover = new BookCover(vert, string8);
                }
                // str carries tId and string7 carries folderName here, so the local names differ
                // from the list methods while the argument positions stay the same.
                entity = new BookShelf(i1, i2, i3, j1, i4, i5, string2, i6, i7, string3, string4, bookCover, string5, string6, str, string7, f1, f2, i8, j2, bl);
            } else {
                entity = null;
            }
            return entity;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns a Flowable of the count of the user's rows with bookUpdateState 1 and bookId above
     * 0. RxRoom reruns the callable whenever book_shelf is invalidated, so the emitted count
     * follows later writes instead of being read once.
     */
    @Override
    public final Flowable observeUpdatedCount(int userId) {
        String string = "select count(*) from book_shelf where userId=? and bookUpdateState=1 and bookId >0";
        // Only book_shelf is listed, so writes to other tables do not trigger a new emission.
        String[] tableNames = new String[1];
        tableNames[0] = "book_shelf";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string, 1);
        acquire.bindLong(1, userId);
        // The query is bound once here and handed to IntQueryCallable, which the Flowable runs
        // again on each emission, so it is not released in this method.
        IntQueryCallable callable = new IntQueryCallable(this, acquire);
        // The false flag tells RxRoom not to wrap each run in a transaction, and no database
        // access happens until something subscribes.
        return RxRoom.createFlowable(this.database, false, tableNames, callable);
    }

    /**
     * Binds oldName at 1, newName at 2 and userId at 3 of folderNameStatement. Both names go
     * through bindString with no null check, so callers must pass non-null names.
     */
    @Override
    public final void updateFolderName(int userId, String oldName, String newName) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement stmt = this.folderNameStatement;
        SupportSQLiteStatement sQLiteStatement = stmt.acquire();
        sQLiteStatement.bindString(1, oldName);
        sQLiteStatement.bindString(2, newName);
        sQLiteStatement.bindLong(3, userId);
        this.database.beginTransaction();
        try {
            sQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(sQLiteStatement);
        }
    }

    /**
     * Binds the new orderFile at 1, the folder name at 2 (SQL NULL when null) and bookId at 3 of
     * orderFileStatement, then runs it in a transaction.
     */
    @Override
    public final void updateOrderFile(float newOrderFile, String oldFolderName, int bookId) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement stmt = this.orderFileStatement;
        SupportSQLiteStatement sQLiteStatement = stmt.acquire();
        sQLiteStatement.bindDouble(1, newOrderFile);
        if (oldFolderName == null) {
            sQLiteStatement.bindNull(2);
        } else {
            sQLiteStatement.bindString(2, oldFolderName);
        }
        sQLiteStatement.bindLong(3, bookId);
        this.database.beginTransaction();
        try {
            sQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(sQLiteStatement);
        }
    }

    /**
     * Runs updateOrderStatement with bookId bound at position 1 and chapterCount at position 2,
     * the reverse of the argument order in the method signature.
     */
    @Override
    public final void updateChapterCount(int chapterCount, int bookId) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement stmt = this.updateOrderStatement;
        SupportSQLiteStatement sQLiteStatement = stmt.acquire();
        sQLiteStatement.bindLong(1, bookId);
        sQLiteStatement.bindLong(2, chapterCount);
        this.database.beginTransaction();
        try {
            sQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(sQLiteStatement);
        }
    }

    /**
     * Binds the folder name at 1 (SQL NULL when null) and userId at 2 of tidFolderStatement, then
     * runs it in a transaction.
     */
    @Override
    public final void updateFolder(int userId, String folderName) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement stmt = this.tidFolderStatement;
        SupportSQLiteStatement sQLiteStatement = stmt.acquire();
        if (folderName == null) {
            sQLiteStatement.bindNull(1);
        } else {
            sQLiteStatement.bindString(1, folderName);
        }
        sQLiteStatement.bindLong(2, userId);
        this.database.beginTransaction();
        try {
            sQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(sQLiteStatement);
        }
    }

    /**
     * Binds bookId at 1 of deleteByIdStatement and deletes inside a transaction; an id with no row
     * is not treated as an error.
     */
    @Override
    public final void deleteById(int bookId) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement stmt = this.deleteByIdStatement;
        SupportSQLiteStatement sQLiteStatement = stmt.acquire();
        sQLiteStatement.bindLong(1, bookId);
        this.database.beginTransaction();
        try {
            sQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(sQLiteStatement);
        }
    }

    /**
     * Returns the first row for the user in the given folder whose bookId is 0 or below, or null
     * when none matches. This filter is the complement of the bookId above 0 condition in
     * getBookByTid and getBooksByOrderFile.
     */
    @Override
    public final BookShelf getLocalFolderBook(int userId, String folderName) {
        String string = "select * from book_shelf where userId=? and folderName = ? and bookId <= 0";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string, 2);
        acquire.bindLong(1, userId);
        // A null folderName is bound as SQL NULL, which folderName = ? never matches, so passing
        // null always returns null.
        if (folderName == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, folderName);
        }
        this.database.assertNotMainThread();
        Cursor query = DBUtil.query(database, acquire, false);
        try {
            int row1 = f_2.r(query, "userId");
            int row2 = f_2.r(query, "sectionId");
            int row3 = f_2.r(query, "bookStatus");
            int row4 = f_2.r(query, "bookUpdate");
            int row5 = f_2.r(query, "bookChapters");
            int row6 = f_2.r(query, "lastChapterId");
            int row7 = f_2.r(query, "lastChapterTitle");
            int row8 = f_2.r(query, "isGive");
            int row9 = f_2.r(query, "bookId");
            int row10 = f_2.r(query, "bookName");
            int row11 = f_2.r(query, "subClassName");
            int row12 = f_2.r(query, "badgeText");
            int row13 = f_2.r(query, "badgeColor");
            int row14 = f_2.r(query, "tId");
            int row15 = f_2.r(query, "folderName");
            int row16 = f_2.r(query, "orderFile");
            int row17 = f_2.r(query, "order");
            int row18 = f_2.r(query, "top");
            int row19 = f_2.r(query, "createTime");
            int row20 = f_2.r(query, "bookUpdateState");
            int row21 = f_2.r(query, "vert");
            int row22 = f_2.r(query, "horz");
            BookShelf entity;
            // moveToFirst fails on an empty result, which leaves entity null.
            if (query.moveToFirst()) {
                String str;
                int i1 = query.getInt(row1);
                int i2 = query.getInt(row2);
                int i3 = query.getInt(row3);
                long j1 = query.getLong(row4);
                int i4 = query.getInt(row5);
                int i5 = query.getInt(row6);
                String string2 = query.isNull(row7) ? null : query.getString(row7);
                int i6 = query.getInt(row8);
                int i7 = query.getInt(row9);
                String string3 = query.isNull(row10) ? null : query.getString(row10);
                String string4 = query.isNull(row11) ? null : query.getString(row11);
                String string5 = query.isNull(row12) ? null : query.getString(row12);
                String string6 = query.isNull(row13) ? null : query.getString(row13);
                if (query.isNull(row14)) {
                    str = null;
                } else {
                    str = query.getString(row14);
                }
                String string7;
                if (query.isNull(row15)) {
                    string7 = null;
                } else {
                    string7 = query.getString(row15);
                }
                float f1 = query.getFloat(row16);
                float f2 = query.getFloat(row17);
                int i8 = query.getInt(row18);
                long j2 = query.getLong(row19);
                boolean bl = query.getInt(row20) != 0 ? true : false;
                BookCover bookCover;
                if (query.isNull(row21) && query.isNull(row22)) {
                    bookCover = null;
                } else {
                    String vert;
                    if (query.isNull(row21)) {
                        vert = null;
                    } else {
                        vert = query.getString(row21);
                    }
                    String string8;
                    if (!query.isNull(row22)) {
                        string8 = query.getString(row22);
                    } else {
                        string8 = null;
                    }
                    bookCover = new BookCover(vert, string8);
                }
                // The arguments follow the constructor order, with bookCover after subClassName
                // and tId and folderName in the str and string7 slots.
                entity = new BookShelf(i1, i2, i3, j1, i4, i5, string2, i6, i7, string3, string4, bookCover, string5, string6, str, string7, f1, f2, i8, j2, bl);
            } else {
                entity = null;
            }
            return entity;
        } finally {
            // Closing the cursor and releasing the query in finally covers both the normal return
            // and a mapping exception.
            query.close();
            acquire.release();
        }
    }
}
