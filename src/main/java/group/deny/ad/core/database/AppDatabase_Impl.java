package group.deny.ad.core.database;

import androidx.activity.r_2;
import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.work.impl.c0_2;

import group.deny.goodbook.common.config.DbUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with a single table, ads_config. Its one DAO is built lazily and shared by every
 * caller.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile so that the unlocked read in adsConfigDao sees a fully constructed DAO that another
     * thread created.
     */
    public volatile AdsConfigDaoImpl daoInstance;

    @Override
    public final InvalidationTracker d() {
        HashMap hashMap = new HashMap<>(0);
        HashMap hashMap2 = new HashMap<>(0);
        // Only ads_config is tracked. The two empty maps mean there are no shadow tables and no
        // views.
        return new InvalidationTracker(this, hashMap, hashMap2, "ads_config");
    }

    @Override
    public final a1.c_2 e(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            // Creates the tables and stores the identity hash
            @Override
            public final void a(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                // The primary key is (page, userId), so each user has at most one row per page.
                // Inserts use INSERT OR REPLACE, so a second row with the same pair replaces the
                // first.
                frameworkSQLiteDatabase.q("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, `loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))");
                frameworkSQLiteDatabase.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row, however often creation runs.
                frameworkSQLiteDatabase.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2265d8f01a25b24ff4bf63a81ff2210')");
            }

            // Drops the tables
            @Override
            public final void b(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                frameworkSQLiteDatabase.q("DROP TABLE IF EXISTS `ads_config`");
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                List list = appDatabase_Impl.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Each callback is only dereferenced here. None of them is invoked when
                        // the tables are dropped.
                        appDatabase_Impl.g.get(i).getClass();
                    }
                }
            }

            // Called after the database has been created
            @Override
            public final void c(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                List list = appDatabase_Impl.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        appDatabase_Impl.g.get(i).getClass();
                    }
                }
            }

            // Keeps the opened database and notifies the callbacks
            @Override
            public final void d(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                // The handle is stored before m() and the callbacks run, so they all see the
                // opened database.
                appDatabase_Impl.a = frameworkSQLiteDatabase;
                appDatabase_Impl.m(frameworkSQLiteDatabase);
                List list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).a(frameworkSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void e() {
            }

            // Called after a migration
            @Override
            public final void f(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                DbUtils.afterMigrate(frameworkSQLiteDatabase);
            }

            // Compares the expected table layout with the one found in the database
            @Override
            public final RoomOpenHelper.ValidationResult g(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                // Seventeen columns, one entry each. The first argument is the column's position
                // in the primary key: page is 1, userId is 2, all others are 0. This matches
                // PRIMARY KEY(`page`, `userId`).
                HashMap<String, z0.a_2.a_3> hashMap = new HashMap<>(17);
                hashMap.put("id", new z0.a_2.a_3(0, "id", "TEXT", null, true, 1));
                hashMap.put("userId", new z0.a_2.a_3(2, "userId", "INTEGER", null, true, 1));
                hashMap.put("platform", new z0.a_2.a_3(0, "platform", "TEXT", null, true, 1));
                hashMap.put("page", new z0.a_2.a_3(1, "page", "TEXT", null, true, 1));
                hashMap.put("pageTitle", new z0.a_2.a_3(0, "pageTitle", "TEXT", null, true, 1));
                hashMap.put("desc", new z0.a_2.a_3(0, "desc", "TEXT", null, true, 1));
                hashMap.put("reward", new z0.a_2.a_3(0, "reward", "INTEGER", null, true, 1));
                hashMap.put("showNum", new z0.a_2.a_3(0, "showNum", "INTEGER", null, true, 1));
                hashMap.put("interval", new z0.a_2.a_3(0, "interval", "INTEGER", null, true, 1));
                hashMap.put("lastShowTime", new z0.a_2.a_3(0, "lastShowTime", "INTEGER", null, true, 1));
                hashMap.put("totalNum", new z0.a_2.a_3(0, "totalNum", "INTEGER", null, true, 1));
                hashMap.put("versionId", new z0.a_2.a_3(0, "versionId", "INTEGER", null, true, 1));
                hashMap.put("pageId", new z0.a_2.a_3(0, "pageId", "INTEGER", null, true, 1));
                hashMap.put("advertisType", new z0.a_2.a_3(0, "advertisType", "INTEGER", null, true, 1));
                hashMap.put("nextAdIntervalTime", new z0.a_2.a_3(0, "nextAdIntervalTime", "INTEGER", null, true, 1));
                hashMap.put("loopUnit", new z0.a_2.a_3(0, "loopUnit", "TEXT", null, true, 1));
                HashSet foreignKeys = c0_2.d(hashMap, "loopNum", new z0.a_2.a_3(0, "loopNum", "INTEGER", null, true, 1), 0);
                HashSet<z0.a_2.d_2> indices = new HashSet<>(0);
                z0.a_2 expected = new z0.a_2("ads_config", hashMap, foreignKeys, indices);
                z0.a_2 existing = z0.a_2.a(frameworkSQLiteDatabase, "ads_config");
                // Any difference in columns, types, nullability, keys or indices fails validation.
                // The message then shows both the expected and the found layout.
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, r_2.e("ads_config(group.deny.ad.core.database.AdsConfigEntity).\n Expected:\n", expected, "\n Found:\n", existing));
            }
        }, "a2265d8f01a25b24ff4bf63a81ff2210", "3ec70b13c1a13873d992e555b521ae73");
        // The factory's helper wraps roomOpenHelper, so the create, open, migrate and validate
        // steps above run when the named file is opened.
        a1.c_2.b_2.a_2 builder = a1.c_2.b_2.a(databaseConfiguration.context);
        builder.b = databaseConfiguration.name;
        builder.c = roomOpenHelper;
        a1.c_2.b_2 configuration = builder.a();
        return databaseConfiguration.sqliteOpenHelperFactory.a(configuration);
    }

    @Override
    public final List f(@NonNull LinkedHashMap linkedHashMap) {
        // There are no automatic migrations, so the list is always empty.
        return Arrays.asList(new y0.a_2[0]);
    }

    @Override
    public final Set<Class<? extends k8.d_2>> i() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        HashMap hashMap = new HashMap<>();
        hashMap.put(AdsConfigDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final AdsConfigDao adsConfigDao() {
        // Double-checked locking. The fast path skips the lock. The recheck inside the lock
        // ensures two racing threads still end up sharing one DAO.
        AdsConfigDaoImpl adsConfigDaoImpl;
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
