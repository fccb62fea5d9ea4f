/*
 * Writes a Download entity into the `download` table through Room's insertion adapter. createQuery
 * supplies an INSERT OR REPLACE statement with eleven placeholders, and bind fills them from one
 * entity. Because of REPLACE, a row that conflicts with a stored one overwrites it instead of
 * failing the insert. The nested cover object is flattened into the vert and horz columns.
 */
package bookshelf;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.BookCover;
import app.entity.Download;

import com.elritix.data.database.AppDatabase;

public final class DownloadInsertAdapter extends EntityInsertionAdapter {
    public DownloadInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // The placeholder order here must match the indices used in bind, so adding a column means
        // extending both.
        return "INSERT OR REPLACE INTO `download` (`userId`,`bookId`,`bookName`,`subClassName`,`downloadState`,`downloadedChapterNum`,`chapterId`,`updateTime`,`downloadingChapterNum`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        Download download = (Download) obj;
        statement.bindLong(1, download.userId);
        statement.bindLong(2, download.bookId);
        String bookName = download.bookName;
        // SQL NULL is bound explicitly for null strings, so the stored column is NULL rather than
        // an empty string.
        if (bookName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, bookName);
        }
        String subClassName = download.subClassName;
        if (subClassName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, subClassName);
        }
        statement.bindLong(5, download.downloadState);
        statement.bindLong(6, download.downloadedChapterNum);
        statement.bindLong(7, download.chapterId);
        statement.bindLong(8, download.updateTime);
        statement.bindLong(9, download.downloadingChapterNum);
        // A missing cover stores NULL in both cover columns. DownloadQueryCallable reads that back
        // as no cover at all.
        BookCover bookCover = download.cover;
        if (bookCover != null) {
            String vert = bookCover.vert;
            if (vert == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, vert);
            }
            String horz = bookCover.horz;
            if (horz == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, horz);
            }
        } else {
            statement.bindNull(10);
            statement.bindNull(11);
        }
    }
}
