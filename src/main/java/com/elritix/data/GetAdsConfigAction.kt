/*
 * Builds the app's AdsConfig from a Moshi-serialized AdsConfigModel held in the repository cache
 * store. When that copy is old or has a zero refreshTime, it also starts a remote fetch that
 * writes the new model and its save time back to the store.
 */
package com.elritix.data

import app.model.AdConfigItem
import app.model.AdsConfig
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigModelJsonAdapter

class GetAdsConfigAction(
    private val owner: SystemDataRepository,
    private val key: String
) : () -> AdsConfig {
    override fun invoke(): AdsConfig {
        val model =
            with(owner.repository.cacheStore) {
                val value = getString("config.ads", "")
                if (value.isBlank()) {
                    // A blank entry yields time 0, so the age check below is true for any interval
                    // shorter than the current epoch time.
                    0L to AdsConfigModel()
                } else {
                    val time = getLong("config.ads:time")
                    // JSON that parses to null falls back to an empty model but keeps the stored
                    // time.
                    time to (AdsConfigModelJsonAdapter(json.moshi()).fromJson(value) ?: AdsConfigModel())
                }
            }
        val (time, cache) = model
        // stale or empty cache: refresh it in the background, still returning the cached value
        if (time + owner.refreshIntervalMs < System.currentTimeMillis() || cache.refreshTime == 0L) {
            owner.repository.remote.api.adsConfig.doOnSuccess { new: AdsConfigModel ->
                with(owner.repository.cacheStore) {
                    put(key, AdsConfigModelJsonAdapter(json.moshi()).toJson(new))
                    putTime(System.currentTimeMillis(), "$key:time")
                }
            }.subscribe({ }, { })
        }
        return AdsConfig(
            cache.refreshTime,
            cache.items.map {
                AdConfigItem(
                    it.configId,
                    it.display == 1,
                    it.refreshTime,
                    it.adId.trim(),
                    it.type
                )
            }
        )
    }
}
