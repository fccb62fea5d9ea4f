package bookshelf;

import app.entity.BookCover;
import app.entity.Download;

import com.elritix.data.database.AppDatabase;

/**
 * Binds a Download into an INSERT OR REPLACE, which in SQLite replaces any existing row that
 * conflicts on a unique key. Placeholder indexes 1 to 11 follow the column list in c(), so the two
 * must change together.
 */
public final class DownloadInsertAdapter extends androidx.room.g_2 {
    public DownloadInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `download` (`userId`,`bookId`,`bookName`,`subClassName`,`downloadState`,`downloadedChapterNum`,`chapterId`,`updateTime`,`downloadingChapterNum`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(a1.f_2 statement, Object obj) {
        Download download = (Download) obj;
        statement.I(1, download.userId);
        statement.I(2, download.bookId);
        String bookName = download.bookName;
        if (bookName == null) {
            statement.k0(3);
        } else {
            statement.r(3, bookName);
        }
        String subClassName = download.subClassName;
        if (subClassName == null) {
            statement.k0(4);
        } else {
            statement.r(4, subClassName);
        }
        statement.I(5, download.downloadState);
        statement.I(6, download.downloadedChapterNum);
        statement.I(7, download.chapterId);
        statement.I(8, download.updateTime);
        statement.I(9, download.downloadingChapterNum);
        // With no cover, vert and horz both go through k0, the same as a cover whose two sides are
        // null.
        BookCover bookCover = download.cover;
        if (bookCover != null) {
            String vert = bookCover.vert;
            if (vert == null) {
                statement.k0(10);
            } else {
                statement.r(10, vert);
            }
            String horz = bookCover.horz;
            if (horz == null) {
                statement.k0(11);
            } else {
                statement.r(11, horz);
            }
        } else {
            statement.k0(10);
            statement.k0(11);
        }
    }
}
