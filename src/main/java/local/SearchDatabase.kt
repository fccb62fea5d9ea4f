package local

import android.content.Context
import com.elritix.common.transform.RxStore
import com.tencent.mmkv.MMKV
import entity.SearchHistoryEntity
import io.reactivex.Flowable
import org.json.JSONArray

/**
 * Search history, newest keyword first, kept in its own MMKV.
 */
class SearchDatabase(context: Context) {
    init {
        MMKV.initialize(context)
    }

    val db get() = this
    private val dao = SearchHistoryDao(MMKV.mmkvWithID("search_history"))

    fun searchHistoryDao() = dao
}

class SearchHistoryDao(private val mmkv: MMKV) {
    private fun read(): List<String> = JSONArray(mmkv.decodeString("keywords", "[]")).let { a -> List(a.length()) { a.getString(it) } }

    private fun write(keywords: List<String>) {
        mmkv.encode("keywords", JSONArray(keywords).toString())
        RxStore.invalidate("search_history")
    }

    fun insert(entity: SearchHistoryEntity) = write(listOf(entity.keyword) + read().filter { it != entity.keyword })

    fun delete(keyword: String?) = write(read().filter { it != keyword })

    fun deleteAll() = write(emptyList())

    fun getHistory(limit: Int): Flowable<List<String>> = RxStore.createFlowable("search_history") { read().take(limit) }
}
