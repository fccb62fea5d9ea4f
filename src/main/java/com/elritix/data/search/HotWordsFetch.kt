package com.elritix.data.search

import ub.SearchService

/**
 * Returns the cached hot words of a section and refreshes them from
 * the network when they are missing or expired.
 */
internal class HotWordsFetch(
    private val section: Int?,
    private val repo: SearchDataRepository
) : Function0<List<String>> {
    override fun invoke(): List<String> {
        // A null section falls back to the section held in the cache.
        val sections = section ?: repo.store.cache.section()
        val hotWords = repo.store.cache.readList("hot_words:$sections")
        // A time of 0 means nothing was saved. Otherwise the words are refreshed once older than
        // oneDayMillis.
        if (hotWords.first == 0L
            || System.currentTimeMillis() - hotWords.first > repo.oneDayMillis
        ) {
            val single = (repo.store.network.d as SearchService).getHotWords(sections)
            single.doOnSuccess(HotWordsSaver(repo, sections))
                .compose(
                    com.elritix.common.transform.SingleErrorResolver()
                )
                .subscribe()
        }

        // Returns the list read before the refresh, so a caller may get stale or empty words.
        return hotWords.second
    }
}
