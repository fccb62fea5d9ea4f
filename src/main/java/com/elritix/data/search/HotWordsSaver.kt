package com.elritix.data.search

/**
 * Stores the fetched hot words of a section in the cache.
 */
internal class HotWordsSaver(
    private val repo: SearchDataRepository,
    private val section: Int
) : Function1<Array<String>, Unit> {
    override fun invoke(ss: Array<String>) {
        // The key must match the one HotWordsFetch reads, with a colon before the section.
        repo.store.cache.writeList("hot_words:$section", ss.toList())
        // Invalidation comes after the write so a reload sees the new words.
        com.elritix.common.transform.RxStore.invalidate("hot_words")
    }
}
