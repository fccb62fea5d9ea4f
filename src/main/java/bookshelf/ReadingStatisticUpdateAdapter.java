/*
 * Rewrites all four columns of the reading-statistic row matched by its date and userId. Positions
 * 5 and 6 repeat those two values for the WHERE clause. An entity whose key matches no stored row
 * therefore updates nothing.
 */
package bookshelf;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.ReadingStatisticEntity;

import com.elritix.data.database.AppDatabase;

public final class ReadingStatisticUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public ReadingStatisticUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `reading_statistic` SET `date` = ?,`userId` = ?,`totalTimeSeconds` = ?,`pendingTimeSeconds` = ? WHERE `date` = ? AND `userId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ReadingStatisticEntity readingStatisticEntity = (ReadingStatisticEntity) obj;
        statement.bindLong(1, readingStatisticEntity.date);
        // userId is read once and bound twice: at position 2 as a new value and at position 6 as
        // part of the match key.
        long userId = readingStatisticEntity.userId;
        statement.bindLong(2, userId);
        statement.bindLong(3, readingStatisticEntity.totalTimeSeconds);
        statement.bindLong(4, readingStatisticEntity.pendingTimeSeconds);
        statement.bindLong(5, readingStatisticEntity.date);
        statement.bindLong(6, userId);
    }
}
