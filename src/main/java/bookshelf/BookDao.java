/*
 * Reads and writes rows of the book table through Room, for the abstract DAO this class extends.
 * The single-id and id-list queries turn each cursor row into a BookInfo, and fold the vert and
 * horz columns into a nested BookCover. Writes either run a prepared statement or go through the
 * insertion adapter, always inside a transaction on the one RoomDatabase passed to the
 * constructor. Prepared statements and pooled queries are handed back in finally blocks. Most
 * methods call assertNotMainThread first, so callers must run them off the main thread.
 */
package bookshelf;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.entity.BookCover;
import app.entity.BookInfo;

import java.util.ArrayList;

/**
 * The database reference is the only state every method shares. Each write keeps its own
 * prepared-statement helper, so one statement is never bound for two different operations.
 */
public final class BookDao extends AbstractBookDao {
    /**
     * Every query, statement and transaction in this class runs against this database. Room's
     * assertNotMainThread throws when called on the main thread unless the database was built to
     * allow main-thread queries.
     */
    public final RoomDatabase database;

    /**
     * Writes a whole BookInfo with INSERT OR REPLACE. Only insertBook uses it.
     */
    public final BookInsertAdapter insertBookAdapter;

    /**
     * Prepared statement behind updateReadProgress. Its five parameters are bound by position, so
     * their order must match the statement's SQL.
     */
    public final UpdateBookStatement updateBookStatement;

    /**
     * Prepared statement behind deleteBook, bound with the book id at parameter 1.
     */
    public final DeleteBookStatement deleteBookStatement;

    /**
     * Prepared statement behind updateStatus, bound with the book id at parameter 1.
     */
    public final UpdateStatusStatement updateStatusStatement;

    /**
     * Builds each helper from the same database. The methods below use only the helpers kept in
     * fields.
     */
    public BookDao(RoomDatabase __db) {
        database = __db;
        insertBookAdapter = new BookInsertAdapter(__db);
        new BookReplaceStatement(__db);
        new BookClearStatement(__db);
        updateBookStatement = new UpdateBookStatement(__db);
        deleteBookStatement = new DeleteBookStatement(__db);
        updateStatusStatement = new UpdateStatusStatement(__db);
        new BookProgressStatement(__db);
    }

    @Override
    public final void updateStatus(final int bookId) {
        database.assertNotMainThread();
        // The acquired statement must go back through release exactly once. The finally block does
        // that whether or not the update succeeds.
        final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
        // The int id is widened to long for binding; for example, id 42 binds as 42L at the first
        // placeholder.
        _stmt.bindLong(1, bookId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStatusStatement.release(_stmt);
        }
    }

    @Override
    public final BookInfo getBook(final int bookId) {
        // Takes a pooled query with room for one argument. The finally block releases it back to
        // Room's pool even when reading the row throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from book where bookId=?", 1);
        _statement.bindLong(1, bookId);
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Each value computed here is later passed as the column position to the cursor
            // getters. The lookups happen once, before the row is read, and stay valid because the
            // column set does not change between rows.
            final int _cursorIndexOfBookId = f_2.r(_cursor, "bookId");
            final int _cursorIndexOfName = f_2.r(_cursor, "name");
            final int _cursorIndexOfChapterCount = f_2.r(_cursor, "chapterCount");
            final int _cursorIndexOfAuthorName = f_2.r(_cursor, "authorName");
            final int _cursorIndexOfAuthorId = f_2.r(_cursor, "authorId");
            final int _cursorIndexOfCaption = f_2.r(_cursor, "caption");
            final int _cursorIndexOfShortCaption = f_2.r(_cursor, "shortCaption");
            final int _cursorIndexOfCategory = f_2.r(_cursor, "category");
            final int _cursorIndexOfSubcategory = f_2.r(_cursor, "subcategory");
            final int _cursorIndexOfLastChapterId = f_2.r(_cursor, "lastChapterId");
            final int _cursorIndexOfLastChapterTitle = f_2.r(_cursor, "lastChapterTitle");
            final int _cursorIndexOfChapterUpdateTime = f_2.r(_cursor, "chapterUpdateTime");
            final int _cursorIndexOfVoteNumber = f_2.r(_cursor, "voteNumber");
            final int _cursorIndexOfReadNumber = f_2.r(_cursor, "readNumber");
            final int _cursorIndexOfStatus = f_2.r(_cursor, "status");
            final int _cursorIndexOfLabel = f_2.r(_cursor, "label");
            final int _cursorIndexOfTags = f_2.r(_cursor, "tags");
            final int _cursorIndexOfWordCount = f_2.r(_cursor, "wordCount");
            final int _cursorIndexOfSectionId = f_2.r(_cursor, "sectionId");
            final int _cursorIndexOfEntireSubscribe = f_2.r(_cursor, "entireSubscribe");
            final int _cursorIndexOfBookUpdateTime = f_2.r(_cursor, "bookUpdateTime");
            final int _cursorIndexOfChapterLatestUpdate = f_2.r(_cursor, "chapterLatestUpdate");
            final int _cursorIndexOfEvaluation = f_2.r(_cursor, "evaluation");
            final int _cursorIndexOfBookUpdateState = f_2.r(_cursor, "bookUpdateState");
            final int _cursorIndexOfScore = f_2.r(_cursor, "score");
            final int _cursorIndexOfBookTag = f_2.r(_cursor, "bookTag");
            final int _cursorIndexOfCreateTime = f_2.r(_cursor, "createTime");
            final int _cursorIndexOfCopyright = f_2.r(_cursor, "copyright");
            final int _cursorIndexOfIsOriginal = f_2.r(_cursor, "isOriginal");
            final int _cursorIndexOfAgeClass = f_2.r(_cursor, "ageClass");
            final int _cursorIndexOfAuthorHomeLink = f_2.r(_cursor, "authorHomeLink");
            final int _cursorIndexOfTotalPv = f_2.r(_cursor, "totalPv");
            final int _cursorIndexOfVipBookLabel = f_2.r(_cursor, "vipBookLabel");
            final int _cursorIndexOfBookVip = f_2.r(_cursor, "bookVip");
            final int _cursorIndexOfIsVipPreempt = f_2.r(_cursor, "isVipPreempt");
            final int _cursorIndexOfVert = f_2.r(_cursor, "vert");
            final int _cursorIndexOfHorz = f_2.r(_cursor, "horz");
            final BookInfo _result;
            // moveToFirst returns false on an empty result, which is how an unknown id ends up as
            // a null return rather than an exception.
            if (_cursor.moveToFirst()) {
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final String _tmpName;
                // Text columns are tested with isNull first, so a SQL NULL is stored as an
                // explicit Java null. Integer, long and float columns below are read without such
                // a check.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpChapterCount;
                _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
                final String _tmpAuthorName;
                if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                    _tmpAuthorName = null;
                } else {
                    _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                }
                final int _tmpAuthorId;
                _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                final String _tmpCaption;
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _tmpCaption = null;
                } else {
                    _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                }
                final String _tmpShortCaption;
                if (_cursor.isNull(_cursorIndexOfShortCaption)) {
                    _tmpShortCaption = null;
                } else {
                    _tmpShortCaption = _cursor.getString(_cursorIndexOfShortCaption);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpSubcategory;
                if (_cursor.isNull(_cursorIndexOfSubcategory)) {
                    _tmpSubcategory = null;
                } else {
                    _tmpSubcategory = _cursor.getString(_cursorIndexOfSubcategory);
                }
                final int _tmpLastChapterId;
                _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                final String _tmpLastChapterTitle;
                if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
                    _tmpLastChapterTitle = null;
                } else {
                    _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
                }
                final long _tmpChapterUpdateTime;
                // Read as a long, matching the long that BookInsertAdapter binds for this column,
                // so large time values keep all their bits.
                _tmpChapterUpdateTime = _cursor.getLong(_cursorIndexOfChapterUpdateTime);
                final int _tmpVoteNumber;
                _tmpVoteNumber = _cursor.getInt(_cursorIndexOfVoteNumber);
                final int _tmpReadNumber;
                _tmpReadNumber = _cursor.getInt(_cursorIndexOfReadNumber);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                final String _tmpTags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                final int _tmpWordCount;
                _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount);
                final int _tmpSectionId;
                _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                final boolean _tmpEntireSubscribe;
                // Booleans are stored as integers. 0 reads as false and any other value, such as 1
                // or 2, reads as true; BookInsertAdapter only ever writes 1 or 0.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEntireSubscribe);
                _tmpEntireSubscribe = _tmp != 0;
                final long _tmpBookUpdateTime;
                _tmpBookUpdateTime = _cursor.getLong(_cursorIndexOfBookUpdateTime);
                final long _tmpChapterLatestUpdate;
                _tmpChapterLatestUpdate = _cursor.getLong(_cursorIndexOfChapterLatestUpdate);
                final String _tmpEvaluation;
                if (_cursor.isNull(_cursorIndexOfEvaluation)) {
                    _tmpEvaluation = null;
                } else {
                    _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation);
                }
                final boolean _tmpBookUpdateState;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfBookUpdateState);
                _tmpBookUpdateState = _tmp_1 != 0;
                final float _tmpScore;
                // The adapter writes score with bindDouble, so reading it back here narrows the
                // stored double to a float.
                _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
                final String _tmpBookTag;
                if (_cursor.isNull(_cursorIndexOfBookTag)) {
                    _tmpBookTag = null;
                } else {
                    _tmpBookTag = _cursor.getString(_cursorIndexOfBookTag);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final String _tmpCopyright;
                if (_cursor.isNull(_cursorIndexOfCopyright)) {
                    _tmpCopyright = null;
                } else {
                    _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
                }
                final int _tmpIsOriginal;
                _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal);
                final String _tmpAgeClass;
                if (_cursor.isNull(_cursorIndexOfAgeClass)) {
                    _tmpAgeClass = null;
                } else {
                    _tmpAgeClass = _cursor.getString(_cursorIndexOfAgeClass);
                }
                final String _tmpAuthorHomeLink;
                if (_cursor.isNull(_cursorIndexOfAuthorHomeLink)) {
                    _tmpAuthorHomeLink = null;
                } else {
                    _tmpAuthorHomeLink = _cursor.getString(_cursorIndexOfAuthorHomeLink);
                }
                // totalPv is kept as text, read with getString like the other nullable string
                // columns.
                final String _tmpTotalPv;
                if (_cursor.isNull(_cursorIndexOfTotalPv)) {
                    _tmpTotalPv = null;
                } else {
                    _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv);
                }
                final int _tmpVipBookLabel;
                _tmpVipBookLabel = _cursor.getInt(_cursorIndexOfVipBookLabel);
                final int _tmpBookVip;
                _tmpBookVip = _cursor.getInt(_cursorIndexOfBookVip);
                final int _tmpIsVipPreempt;
                _tmpIsVipPreempt = _cursor.getInt(_cursorIndexOfIsVipPreempt);
                final BookCover _tmpBookCover;
                // The cover is only built when at least one of its columns holds a value
                if ((_cursor.isNull(_cursorIndexOfVert) && _cursor.isNull(_cursorIndexOfHorz))) {
                    _tmpBookCover = null;
                } else {
                    // Example: vert NULL with horz 'h.jpg' gives BookCover(null, 'h.jpg'). Only
                    // both columns NULL yields a null cover, which is also what the adapter writes
                    // for a null cover or for a cover whose two fields are null.
                    final String _tmpVert;
                    if (_cursor.isNull(_cursorIndexOfVert)) {
                        _tmpVert = null;
                    } else {
                        _tmpVert = _cursor.getString(_cursorIndexOfVert);
                    }
                    final String _tmpHorz;
                    if (_cursor.isNull(_cursorIndexOfHorz)) {
                        _tmpHorz = null;
                    } else {
                        _tmpHorz = _cursor.getString(_cursorIndexOfHorz);
                    }
                    _tmpBookCover = new BookCover(_tmpVert, _tmpHorz);
                }
                // The arguments follow BookInfo's constructor order, not the table's column order.
                // The cover goes sixth, right after authorId, so a reorder in either place must be
                // mirrored here and in getBooks.
                _result = new BookInfo(_tmpBookId, _tmpName, _tmpChapterCount, _tmpAuthorName, _tmpAuthorId, _tmpBookCover, _tmpCaption, _tmpShortCaption, _tmpCategory, _tmpSubcategory, _tmpLastChapterId, _tmpLastChapterTitle, _tmpChapterUpdateTime, _tmpVoteNumber, _tmpReadNumber, _tmpStatus, _tmpLabel, _tmpTags, _tmpWordCount, _tmpSectionId, _tmpEntireSubscribe, _tmpBookUpdateTime, _tmpChapterLatestUpdate, _tmpEvaluation, _tmpBookUpdateState, _tmpScore, _tmpBookTag, _tmpCreateTime, _tmpCopyright, _tmpIsOriginal, _tmpAgeClass, _tmpAuthorHomeLink, _tmpTotalPv, _tmpVipBookLabel, _tmpBookVip, _tmpIsVipPreempt);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled query are both freed on every exit path, including a throw
            // while mapping the row.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final ArrayList getBooks(final int[] bookIds) {
        // The placeholder list grows with the array. For {3, 7} the SQL becomes select * from book
        // where bookId in (?,?), with 3 bound at index 1 and 7 at index 2.
        final StringBuilder _stringBuilder = new StringBuilder("select * from book where bookId in (");
        final int _inputSize = bookIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The query's argument count equals the number of ids, since the ids are the only bound
        // values.
        final int _length = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _length);
        int _argIndex = 1;
        // SQLite numbers parameters from 1, which is why the index starts at 1 and advances once
        // per id.
        for (int _item : bookIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfBookId = f_2.r(_cursor, "bookId");
            final int _cursorIndexOfName = f_2.r(_cursor, "name");
            final int _cursorIndexOfChapterCount = f_2.r(_cursor, "chapterCount");
            final int _cursorIndexOfAuthorName = f_2.r(_cursor, "authorName");
            final int _cursorIndexOfAuthorId = f_2.r(_cursor, "authorId");
            final int _cursorIndexOfCaption = f_2.r(_cursor, "caption");
            final int _cursorIndexOfShortCaption = f_2.r(_cursor, "shortCaption");
            final int _cursorIndexOfCategory = f_2.r(_cursor, "category");
            final int _cursorIndexOfSubcategory = f_2.r(_cursor, "subcategory");
            final int _cursorIndexOfLastChapterId = f_2.r(_cursor, "lastChapterId");
            final int _cursorIndexOfLastChapterTitle = f_2.r(_cursor, "lastChapterTitle");
            final int _cursorIndexOfChapterUpdateTime = f_2.r(_cursor, "chapterUpdateTime");
            final int _cursorIndexOfVoteNumber = f_2.r(_cursor, "voteNumber");
            final int _cursorIndexOfReadNumber = f_2.r(_cursor, "readNumber");
            final int _cursorIndexOfStatus = f_2.r(_cursor, "status");
            final int _cursorIndexOfLabel = f_2.r(_cursor, "label");
            final int _cursorIndexOfTags = f_2.r(_cursor, "tags");
            final int _cursorIndexOfWordCount = f_2.r(_cursor, "wordCount");
            final int _cursorIndexOfSectionId = f_2.r(_cursor, "sectionId");
            final int _cursorIndexOfEntireSubscribe = f_2.r(_cursor, "entireSubscribe");
            final int _cursorIndexOfBookUpdateTime = f_2.r(_cursor, "bookUpdateTime");
            final int _cursorIndexOfChapterLatestUpdate = f_2.r(_cursor, "chapterLatestUpdate");
            final int _cursorIndexOfEvaluation = f_2.r(_cursor, "evaluation");
            final int _cursorIndexOfBookUpdateState = f_2.r(_cursor, "bookUpdateState");
            final int _cursorIndexOfScore = f_2.r(_cursor, "score");
            final int _cursorIndexOfBookTag = f_2.r(_cursor, "bookTag");
            final int _cursorIndexOfCreateTime = f_2.r(_cursor, "createTime");
            final int _cursorIndexOfCopyright = f_2.r(_cursor, "copyright");
            final int _cursorIndexOfIsOriginal = f_2.r(_cursor, "isOriginal");
            final int _cursorIndexOfAgeClass = f_2.r(_cursor, "ageClass");
            final int _cursorIndexOfAuthorHomeLink = f_2.r(_cursor, "authorHomeLink");
            final int _cursorIndexOfTotalPv = f_2.r(_cursor, "totalPv");
            final int _cursorIndexOfVipBookLabel = f_2.r(_cursor, "vipBookLabel");
            final int _cursorIndexOfBookVip = f_2.r(_cursor, "bookVip");
            final int _cursorIndexOfIsVipPreempt = f_2.r(_cursor, "isVipPreempt");
            final int _cursorIndexOfVert = f_2.r(_cursor, "vert");
            final int _cursorIndexOfHorz = f_2.r(_cursor, "horz");
            // The initial capacity equals the row count, so adding rows never has to grow the
            // list.
            final ArrayList<BookInfo> _result = new ArrayList<BookInfo>(_cursor.getCount());
            // Starting before the first row, moveToNext visits every row once. An empty result
            // returns an empty list, never null.
            while (_cursor.moveToNext()) {
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpChapterCount;
                _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
                final String _tmpAuthorName;
                if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                    _tmpAuthorName = null;
                } else {
                    _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                }
                final int _tmpAuthorId;
                _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                final String _tmpCaption;
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _tmpCaption = null;
                } else {
                    _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                }
                final String _tmpShortCaption;
                if (_cursor.isNull(_cursorIndexOfShortCaption)) {
                    _tmpShortCaption = null;
                } else {
                    _tmpShortCaption = _cursor.getString(_cursorIndexOfShortCaption);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpSubcategory;
                if (_cursor.isNull(_cursorIndexOfSubcategory)) {
                    _tmpSubcategory = null;
                } else {
                    _tmpSubcategory = _cursor.getString(_cursorIndexOfSubcategory);
                }
                final int _tmpLastChapterId;
                _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                final String _tmpLastChapterTitle;
                if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
                    _tmpLastChapterTitle = null;
                } else {
                    _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
                }
                final long _tmpChapterUpdateTime;
                _tmpChapterUpdateTime = _cursor.getLong(_cursorIndexOfChapterUpdateTime);
                final int _tmpVoteNumber;
                _tmpVoteNumber = _cursor.getInt(_cursorIndexOfVoteNumber);
                final int _tmpReadNumber;
                _tmpReadNumber = _cursor.getInt(_cursorIndexOfReadNumber);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                final String _tmpTags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                final int _tmpWordCount;
                _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount);
                final int _tmpSectionId;
                _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                final boolean _tmpEntireSubscribe;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEntireSubscribe);
                _tmpEntireSubscribe = _tmp != 0;
                final long _tmpBookUpdateTime;
                _tmpBookUpdateTime = _cursor.getLong(_cursorIndexOfBookUpdateTime);
                final long _tmpChapterLatestUpdate;
                _tmpChapterLatestUpdate = _cursor.getLong(_cursorIndexOfChapterLatestUpdate);
                final String _tmpEvaluation;
                if (_cursor.isNull(_cursorIndexOfEvaluation)) {
                    _tmpEvaluation = null;
                } else {
                    _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation);
                }
                final boolean _tmpBookUpdateState;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfBookUpdateState);
                _tmpBookUpdateState = _tmp_1 != 0;
                final float _tmpScore;
                _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
                final String _tmpBookTag;
                if (_cursor.isNull(_cursorIndexOfBookTag)) {
                    _tmpBookTag = null;
                } else {
                    _tmpBookTag = _cursor.getString(_cursorIndexOfBookTag);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final String _tmpCopyright;
                if (_cursor.isNull(_cursorIndexOfCopyright)) {
                    _tmpCopyright = null;
                } else {
                    _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
                }
                final int _tmpIsOriginal;
                _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal);
                final String _tmpAgeClass;
                if (_cursor.isNull(_cursorIndexOfAgeClass)) {
                    _tmpAgeClass = null;
                } else {
                    _tmpAgeClass = _cursor.getString(_cursorIndexOfAgeClass);
                }
                final String _tmpAuthorHomeLink;
                if (_cursor.isNull(_cursorIndexOfAuthorHomeLink)) {
                    _tmpAuthorHomeLink = null;
                } else {
                    _tmpAuthorHomeLink = _cursor.getString(_cursorIndexOfAuthorHomeLink);
                }
                final String _tmpTotalPv;
                if (_cursor.isNull(_cursorIndexOfTotalPv)) {
                    _tmpTotalPv = null;
                } else {
                    _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv);
                }
                final int _tmpVipBookLabel;
                _tmpVipBookLabel = _cursor.getInt(_cursorIndexOfVipBookLabel);
                final int _tmpBookVip;
                _tmpBookVip = _cursor.getInt(_cursorIndexOfBookVip);
                final int _tmpIsVipPreempt;
                _tmpIsVipPreempt = _cursor.getInt(_cursorIndexOfIsVipPreempt);
                final BookCover _tmpBookCover;
                // The cover is only built when at least one of its columns holds a value
                if ((_cursor.isNull(_cursorIndexOfVert) && _cursor.isNull(_cursorIndexOfHorz))) {
                    _tmpBookCover = null;
                } else {
                    final String _tmpVert;
                    if (_cursor.isNull(_cursorIndexOfVert)) {
                        _tmpVert = null;
                    } else {
                        _tmpVert = _cursor.getString(_cursorIndexOfVert);
                    }
                    final String _tmpHorz;
                    if (_cursor.isNull(_cursorIndexOfHorz)) {
                        _tmpHorz = null;
                    } else {
                        _tmpHorz = _cursor.getString(_cursorIndexOfHorz);
                    }
                    _tmpBookCover = new BookCover(_tmpVert, _tmpHorz);
                }
                // Each row gets a fresh BookInfo, built from the same reads and null rules as
                // getBook, including the null cover when vert and horz are both NULL.
                _result.add(new BookInfo(_tmpBookId, _tmpName, _tmpChapterCount, _tmpAuthorName, _tmpAuthorId, _tmpBookCover, _tmpCaption, _tmpShortCaption, _tmpCategory, _tmpSubcategory, _tmpLastChapterId, _tmpLastChapterTitle, _tmpChapterUpdateTime, _tmpVoteNumber, _tmpReadNumber, _tmpStatus, _tmpLabel, _tmpTags, _tmpWordCount, _tmpSectionId, _tmpEntireSubscribe, _tmpBookUpdateTime, _tmpChapterLatestUpdate, _tmpEvaluation, _tmpBookUpdateState, _tmpScore, _tmpBookTag, _tmpCreateTime, _tmpCopyright, _tmpIsOriginal, _tmpAgeClass, _tmpAuthorHomeLink, _tmpTotalPv, _tmpVipBookLabel, _tmpBookVip, _tmpIsVipPreempt));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if mapping a row throws part
            // way through the list.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void deleteBook(final int bookId) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteBookStatement.acquire();
        _stmt.bindLong(1, bookId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteBookStatement.release(_stmt);
        }
    }

    @Override
    public final void insertBook(final BookInfo book) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertBookAdapter.insert(book);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Runs the base implementation inside a single transaction
    @Override
    public final void saveBooks(ArrayList books, boolean ignoreUpdateTime) {
        // If the base method throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back every write it made. Callers therefore never see a partly saved list.
        database.beginTransaction();
        try {
            super.saveBooks(books, ignoreUpdateTime);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void updateReadProgress(final int bookId, final int progress, final int offset,
            final String anchor, final long lastOpenTime) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = updateBookStatement.acquire();
        int _argIndex = 1;
        // progress and offset are ints widened to long. lastOpenTime is already a long and is
        // bound unchanged at 4.
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, offset);
        _argIndex = 3;
        _stmt.bindString(_argIndex, anchor);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, lastOpenTime);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, bookId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateBookStatement.release(_stmt);
        }
    }
}
