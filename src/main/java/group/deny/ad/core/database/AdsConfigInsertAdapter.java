/*
 * Supplies Room with the INSERT OR REPLACE statement for ads_config and binds one
 * AdsConfigEntity's fields to its seventeen placeholders. AdsConfigDaoImpl calls its insert
 * methods inside its own transactions.
 */
package group.deny.ad.core.database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AdsConfigInsertAdapter extends EntityInsertionAdapter {
    public AdsConfigInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row whose (page, userId) key already exists overwrite the old row,
        // and the column order here sets the bind indexes used below.
        return "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,`advertisType`,`nextAdIntervalTime`,`loopUnit`,`loopNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    // Binds the entity's fields to the insert statement
    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // Room hands each entity to this method; anything other than an AdsConfigEntity fails this
        // cast with a ClassCastException.
        AdsConfigEntity adsConfigEntity = (AdsConfigEntity) o;
        String id = adsConfigEntity.id;
        // Text fields are bound as NULL when null, since bindString does not take null.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // int fields are widened to long by bindLong; lastShowTime is already a long.
        statement.bindLong(2, adsConfigEntity.userId);
        String platform = adsConfigEntity.platform;
        if (platform == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, platform);
        }
        String page = adsConfigEntity.page;
        if (page == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, page);
        }
        String pageTitle = adsConfigEntity.pageTitle;
        if (pageTitle == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, pageTitle);
        }
        String desc = adsConfigEntity.desc;
        if (desc == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, desc);
        }
        statement.bindLong(7, adsConfigEntity.reward);
        statement.bindLong(8, adsConfigEntity.showNum);
        statement.bindLong(9, adsConfigEntity.interval);
        statement.bindLong(10, adsConfigEntity.lastShowTime);
        statement.bindLong(11, adsConfigEntity.totalNum);
        statement.bindLong(12, adsConfigEntity.versionId);
        statement.bindLong(13, adsConfigEntity.pageId);
        statement.bindLong(14, adsConfigEntity.advertisType);
        statement.bindLong(15, adsConfigEntity.nextAdIntervalTime);
        // Index 16 is loopUnit and 17 is loopNum, matching the last two columns in createQuery.
        String loopUnit = adsConfigEntity.loopUnit;
        if (loopUnit == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, loopUnit);
        }
        statement.bindLong(17, adsConfigEntity.loopNum);
    }
}
