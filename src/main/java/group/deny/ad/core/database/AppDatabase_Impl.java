/*
 * Room database implementation for a single table, ads_config, at schema version 1.
 * createOpenHelper gives Room's open helper a delegate that creates, drops, validates and reacts
 * to opening that table, and the framework helper calls it as the file is created, opened or
 * migrated. The invalidation tracker watches ads_config so that writes notify observers.
 * clearAllTables empties the table and compacts the file, and adsConfigDao lazily creates one
 * AdsConfigDaoImpl shared by all callers.
 */
package group.deny.ad.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * volatile so that a thread seeing a non-null value in adsConfigDao's unlocked check also sees
     * the fully built DAO.
     */
    public volatile AdsConfigDaoImpl daoInstance;

    /**
     * Deletes every row inside a transaction, then checkpoints the WAL and compacts the file, even
     * when the delete throws.
     */
    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `ads_config`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so a call made within an outer
            // transaction still deletes the rows but does not compact the file.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Passes empty shadow-table and view maps and names ads_config as the only table to watch.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap<>(0);
        HashMap hashMap2 = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "ads_config");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 passed to the delegate is the schema version. The two strings after the delegate
        // are the identity hash, the same one written to room_master_table, and the legacy hash;
        // Room checks the stored hash against them on open.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            // Creates the tables and stores the identity hash
            @Override
            public final void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // The primary key is (page, userId), so each user has at most one row per page,
                // and INSERT OR REPLACE overwrites by that pair.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, `loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2265d8f01a25b24ff4bf63a81ff2210')");
            }

            // Drops the tables
            @Override
            public final void dropAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ads_config`");
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                // Callbacks added on the database builder are told about the destructive drop; a
                // null list means none were added.
                List list = appDatabase_Impl.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        appDatabase_Impl.mCallbacks.get(i).onDestructiveMigration(frameworkSQLiteDatabase);
                    }
                }
            }

            // Called after the database has been created
            @Override
            public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                List list = appDatabase_Impl.mCallbacks;
                // Each callback's onCreate runs after createAllTables has built the table.
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        appDatabase_Impl.mCallbacks.get(i).onCreate(frameworkSQLiteDatabase);
                    }
                }
            }

            // Keeps the opened database and notifies the callbacks
            @Override
            public final void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                // The database is stored before the invalidation tracker is set up from it and
                // before the callbacks run, so onOpen callbacks already see an open database
                // through this object.
                appDatabase_Impl.mDatabase = frameworkSQLiteDatabase;
                appDatabase_Impl.internalInitInvalidationTracker(frameworkSQLiteDatabase);
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(frameworkSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
            }

            // Called after a migration
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // Drops Room's FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
            }

            // Compares the expected table layout with the one found in the database
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // Each Column holds the name, the type, the NOT NULL flag, the position in the
                // primary key (0 when not part of it) and no default; page at 1 and userId at 2
                // mirror PRIMARY KEY(page, userId).
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(17);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("page", new TableInfo.Column("page", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("pageTitle", new TableInfo.Column("pageTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("reward", new TableInfo.Column("reward", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("showNum", new TableInfo.Column("showNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("lastShowTime", new TableInfo.Column("lastShowTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("totalNum", new TableInfo.Column("totalNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("versionId", new TableInfo.Column("versionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("advertisType", new TableInfo.Column("advertisType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("nextAdIntervalTime", new TableInfo.Column("nextAdIntervalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("loopUnit", new TableInfo.Column("loopUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("loopNum", new TableInfo.Column("loopNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("ads_config", hashMap, foreignKeys, indices);
                TableInfo existing = TableInfo.read(frameworkSQLiteDatabase, "ads_config");
                // Matches only when columns, foreign keys and indices all agree. Any difference,
                // such as a missing column, gives a failed result whose message lists both
                // layouts, and Room then refuses to open the database.
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "ads_config(group.deny.ad.core.database.AdsConfigEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "a2265d8f01a25b24ff4bf63a81ff2210", "3ec70b13c1a13873d992e555b521ae73");
        // Installs the RoomOpenHelper as the framework callback under the configured file name,
        // and the factory from the configuration builds the actual helper.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared for this database.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO needs no type converters, so it maps to an empty list.
        HashMap hashMap = new HashMap<>();
        hashMap.put(AdsConfigDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final AdsConfigDao adsConfigDao() {
        AdsConfigDaoImpl adsConfigDaoImpl;
        // Fast path without locking once the DAO exists; the synchronized block repeats the null
        // check, so two threads racing here still create only one instance.
        if (this.daoInstance != null) {
            return this.daoInstance;
        }
        synchronized (this) {
            if (this.daoInstance == null) {
                this.daoInstance = new AdsConfigDaoImpl(this);
            }
            adsConfigDaoImpl = this.daoInstance;
        }
        return adsConfigDaoImpl;
    }
}
