package cache

import com.elritix.data.searchcache.CacheClient

/**
 * The search cache. The backend takes the language section id as the search language.
 */
class SearchCache(val client: CacheClient) {
    fun getLanguageTag(): String = client.mmkv.decodeInt("section").toString()

    fun section() = client.mmkv.decodeInt("section")

    fun readString(key: String): String = client.mmkv.decodeString(key, "").orEmpty()

    /** The list saved under [key] with its save time; time 0 when nothing was saved. */
    fun readList(key: String): Pair<Long, List<String>> =
        Pair(client.mmkv.decodeLong("$key:time"), org.json.JSONArray(readString(key).ifEmpty { "[]" }).let { a -> List(a.length()) { a.getString(it) } })

    fun writeList(key: String, list: List<String>) {
        client.mmkv.encode(key, org.json.JSONArray(list).toString())
        client.mmkv.encode("$key:time", System.currentTimeMillis())
    }
}
