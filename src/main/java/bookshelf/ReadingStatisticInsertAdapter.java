/*
 * Inserts one reading-statistic row per entity, with four values bound in the column order of the
 * SQL text. INSERT OR ABORT makes a conflicting row fail the statement instead of replacing the
 * stored row. Existing rows therefore have to go through the update adapter.
 */
package bookshelf;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.ReadingStatisticEntity;

import com.elritix.data.database.AppDatabase;

public final class ReadingStatisticInsertAdapter extends EntityInsertionAdapter {
    public ReadingStatisticInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `reading_statistic` (`date`,`userId`,`totalTimeSeconds`,`pendingTimeSeconds`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ReadingStatisticEntity readingStatisticEntity = (ReadingStatisticEntity) obj;
        statement.bindLong(1, readingStatisticEntity.date);
        statement.bindLong(2, readingStatisticEntity.userId);
        statement.bindLong(3, readingStatisticEntity.totalTimeSeconds);
        statement.bindLong(4, readingStatisticEntity.pendingTimeSeconds);
    }
}
