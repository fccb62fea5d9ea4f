package com.elritix.data.search

import com.elritix.data.search.network.model.SearchHotModel

/**
 * Stores the fetched hot words of a section in the cache.
 */
internal class HotWordsNewSaver(
    private val repo: SearchDataRepository,
    private val section: Int
) : Function1<SearchHotModel, Unit> {
    override fun invoke(model: SearchHotModel) {
        // An underscore key, unlike the colon in HotWordsSaver, so the two word lists never
        // overwrite each other.
        repo.store.cache.writeList("hot_words_$section", model.words.toList())
        // Shares the "hot_words" tag with HotWordsSaver, so either write invalidates both.
        com.elritix.common.transform.RxStore.invalidate("hot_words")
    }
}
