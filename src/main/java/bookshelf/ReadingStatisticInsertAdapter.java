package bookshelf;

import app.entity.ReadingStatisticEntity;

import com.elritix.data.database.AppDatabase;

/**
 * Inserts one reading_statistic row. Under OR ABORT, a constraint conflict fails the statement
 * instead of replacing the existing row. Placeholders follow the column order in c().
 */
public final class ReadingStatisticInsertAdapter extends androidx.room.g_2 {
    public ReadingStatisticInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final String c() {
        return "INSERT OR ABORT INTO `reading_statistic` (`date`,`userId`,`totalTimeSeconds`,`pendingTimeSeconds`) VALUES (?,?,?,?)";
    }

    @Override
    public final void e(a1.f_2 statement, Object obj) {
        ReadingStatisticEntity readingStatisticEntity = (ReadingStatisticEntity) obj;
        statement.I(1, readingStatisticEntity.date);
        statement.I(2, readingStatisticEntity.userId);
        statement.I(3, readingStatisticEntity.totalTimeSeconds);
        statement.I(4, readingStatisticEntity.pendingTimeSeconds);
    }
}
