package group.deny.ad.core

import androidx.room.Room
import app.framework.common.injection.RepositoryProvider
import app.model.AdsConfig
import com.elritix.data.Function1Mapper2
import com.elritix.data.GetAdsConfigAction
import com.google.android.play.core.assetpacks.d2_2
import group.deny.ad.core.database.AdsConfigEntity
import group.deny.ad.core.database.AppDatabase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import qc.AdsConfigs

/**
 * Ads configuration over the ads store, kept per user and page in the ads database.
 */
class AdsDataRepository(val store: d2_2) {
    val database: AppDatabase by lazy {
        Room.databaseBuilder(store.context, AppDatabase::class.java, "ads_config.db").build()
    }

    /**
     * The app's ads config (cached, refreshed in the background) replaces the user's rows once it
     * came from the server; the rows are then read back. Pages not displayed get no row.
     */
    fun getAdsConfig(userId: Int): Single<List<AdsConfigEntity>> =
        Single.fromCallable(GetAdsConfigAction(RepositoryProvider.getOrderRepository(), "config.ads"))
            .map(Function1Mapper2(5) { config ->
                (config as AdsConfig).let { AdsConfigs(it.refreshTime, it.items.filter { item -> item.display }
                    .map { item -> AdsConfigEntity(item.adId, userId, "admob", item.id, interval = item.refreshTime.toInt(), advertisType = item.type) }) }
            })
            .map { configs ->
                val dao = database.adsConfigDao()
                if ((configs as AdsConfigs).refreshTime > 0) {
                    dao.deleteByUserId(userId)
                    dao.insertAll(ArrayList(configs.configs))
                }
                dao.findByUserId(userId).toList()
            }
            .subscribeOn(Schedulers.io())

    fun saveShowTime(config: AdsConfigEntity, time: Long) {
        Completable.fromAction { database.adsConfigDao().updateLastShowTime(config.userId, time, config.page) }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}
