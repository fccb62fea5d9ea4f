/*
 * Stores and reads promotional act data. Popup acts are written to the database on the io
 * scheduler and read back from popupActDao as a mapped stream for one act value. The splash act is
 * serialized to JSON and kept in the cache under a key built from the key prefix and the current
 * section. saveSplashAct and removeSplashAct build that key from the same parts, so a removal only
 * hits the saved entry while the prefix and section are unchanged.
 */
package com.elritix.data

import app.framework.common.ui.reader.end.ReaderEndTask
import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.elritix.domain.model.ActOperation
import app.model.PopupAct
import hc.ActRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Act repository
 */
class ActDataRepositoryImpl(val dataSources: CoreStore) : ActRepository {

    override fun savePopupAct(popupAct: PopupAct) {
        // The returned disposable is dropped, so the caller can neither wait for nor cancel the
        // write.
        Completable.fromAction(ReaderEndTask(2, this, popupAct))
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun rxPopupActs(act: Int) =
        dataSources.database.holder.db
            .popupActDao()
            .getPopups(act)
            .map(rxPopupActsMapper)

    override fun removeSplashAct() {
        dataSources.run {
            val sectionId = cache.currentSection()
            // Built from the same parts as the key in saveSplashAct: prefix, ":act_splash:", user
            // section, the key the splash reads before any login.
            val key = cache.keyPrefix() + ":act_splash:" + sectionId
            // The read goes through cache, but the removal calls MMKV.defaultMMKV() directly. A
            // missing entry returns the default and skips the removal.
            if (!cache.getString(key, "").isBlank()) {
                MMKV.defaultMMKV().remove(key)
            }
        }
    }

    override fun saveSplashAct(act: ActOperation) {
        dataSources.run {
            val model = ActOperationModel(
                act.id,
                act.title,
                act.desc,
                act.url,
                act.groupId,
                act.startTime,
                act.endTime,
                act.updateTime,
                act.popPosition,
                act.popType,
                act.popRelationId,
                act.image,
                act.cancelRect.toRect(),
                act.confirmRect.toRect(),
                act.type
            )
            val sectionId = cache.currentSection()
            val prefix = cache.keyPrefix()
            val key = prefix + ":act_splash:" + sectionId
            cache.putString(key, ActOperationModelJsonAdapter(cache.storage.moshi()).toJson(model))
            // The timestamp key puts the full splash key after the prefix again, so it reads
            // prefix:prefix:act_splash:section:time.
            cache.putLong(System.currentTimeMillis(), "$prefix:$key:time")
        }
    }

    /**
     * fetchPopupActsMapper(this) sees the successful response before it is mapped, and it is given
     * this repository to work with.
     */
    fun fetchPopupActs() =
        dataSources.network.api.getPopupActs()
            .doOnSuccess(fetchPopupActsMapper(this))
            .map(fetchPopupActsResultMapper)
}
