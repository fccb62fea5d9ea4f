package cache

import com.elritix.data.searchcache.CacheClient

/**
 * The search cache. The backend takes the language section id as the search language.
 */
class SearchCache(val client: CacheClient) {
    fun getLanguageTag(): String = client.mmkv.decodeInt("section").toString()
}
