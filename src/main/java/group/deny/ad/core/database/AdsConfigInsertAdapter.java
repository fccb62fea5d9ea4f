package group.deny.ad.core.database;

import androidx.room.g_2;

/**
 * Writes AdsConfigEntity rows. A row whose page and userId match an existing row replaces it
 * instead of failing.
 */
public final class AdsConfigInsertAdapter extends g_2 {
    public AdsConfigInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final String c() {
        // The column order here fixes the 1-based bind indexes used in e(): id is 1, and loopNum
        // is 17.
        return "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,`advertisType`,`nextAdIntervalTime`,`loopUnit`,`loopNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    // Binds the entity's fields to the insert statement
    @Override
    public final void e(a1.f_2 statement, Object o) {
        // Null strings are bound as SQL NULL. Every column is NOT NULL with no default, so SQLite
        // aborts the statement instead of replacing the row.
        AdsConfigEntity adsConfigEntity = (AdsConfigEntity) o;
        String id = adsConfigEntity.id;
        if (id == null) {
            statement.k0(1);
        } else {
            statement.r(1, id);
        }
        statement.I(2, adsConfigEntity.userId);
        String platform = adsConfigEntity.platform;
        if (platform == null) {
            statement.k0(3);
        } else {
            statement.r(3, platform);
        }
        String page = adsConfigEntity.page;
        if (page == null) {
            statement.k0(4);
        } else {
            statement.r(4, page);
        }
        String pageTitle = adsConfigEntity.pageTitle;
        if (pageTitle == null) {
            statement.k0(5);
        } else {
            statement.r(5, pageTitle);
        }
        String desc = adsConfigEntity.desc;
        if (desc == null) {
            statement.k0(6);
        } else {
            statement.r(6, desc);
        }
        statement.I(7, adsConfigEntity.reward);
        statement.I(8, adsConfigEntity.showNum);
        statement.I(9, adsConfigEntity.interval);
        statement.I(10, adsConfigEntity.lastShowTime);
        statement.I(11, adsConfigEntity.totalNum);
        statement.I(12, adsConfigEntity.versionId);
        statement.I(13, adsConfigEntity.pageId);
        statement.I(14, adsConfigEntity.advertisType);
        statement.I(15, adsConfigEntity.nextAdIntervalTime);
        String loopUnit = adsConfigEntity.loopUnit;
        if (loopUnit == null) {
            statement.k0(16);
        } else {
            statement.r(16, loopUnit);
        }
        statement.I(17, adsConfigEntity.loopNum);
    }
}
