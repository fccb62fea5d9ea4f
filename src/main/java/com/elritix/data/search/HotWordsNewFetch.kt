/*
 * Returns the current section's cached hot words at once and, when they were never stored or are
 * older than repo.oneDayMillis, starts a background refresh.
 */
package com.elritix.data.search

import ub.SearchService

internal class HotWordsNewFetch(private val repo: SearchDataRepository) :
    Function0<List<String>> {
    override fun invoke(): List<String> {
        val section = repo.store.cache.section()
        // This underscore key matches the key HotWordsNewSaver writes and is separate from the
        // colon key HotWordsFetch uses.
        val hotWords = repo.store.cache.readList("hot_words_$section")
        if (hotWords.first == 0L
            || System.currentTimeMillis() - hotWords.first > repo.oneDayMillis
        ) {
            val single = (repo.store.network.d as SearchService).getHotWordsNew()
            single.doOnSuccess(HotWordsNewSaver(repo, section))
                .compose(
                    com.elritix.common.transform.SingleErrorResolver()
                )
                .subscribe()
        }
        // The refresh is not awaited, so its result only shows up on a later call.
        return hotWords.second
    }
}
