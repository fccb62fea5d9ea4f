package bookshelf;

import app.entity.ReadingStatisticEntity;

import com.elritix.data.database.AppDatabase;

/**
 * Updates the row matched by the entity's own date and userId. If no row has that pair, nothing
 * changes. Indexes 5 and 6 repeat 1 and 2, so the key is written back unchanged.
 */
public final class ReadingStatisticUpdateAdapter extends androidx.room.g_2 {
    public ReadingStatisticUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `reading_statistic` SET `date` = ?,`userId` = ?,`totalTimeSeconds` = ?,`pendingTimeSeconds` = ? WHERE `date` = ? AND `userId` = ?";
    }

    @Override
    public final void e(a1.f_2 statement, Object obj) {
        ReadingStatisticEntity readingStatisticEntity = (ReadingStatisticEntity) obj;
        statement.I(1, readingStatisticEntity.date);
        // Read once so the SET and the WHERE bind the same userId.
        long userId = readingStatisticEntity.userId;
        statement.I(2, userId);
        statement.I(3, readingStatisticEntity.totalTimeSeconds);
        statement.I(4, readingStatisticEntity.pendingTimeSeconds);
        statement.I(5, readingStatisticEntity.date);
        statement.I(6, userId);
    }
}
