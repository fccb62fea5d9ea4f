/*
 * Turns a book's subscription and its chapter catalog into the ids of chapters still to unlock
 * from the reader's current chapter onward; SubscribeViewModel zips its two repository calls
 * through it.
 */
package app.framework.common.ui.reader

import app.model.Chapter
import app.model.Subscription
import io.reactivex.functions.BiFunction

class ChapterFilter(val viewModel: SubscribeViewModel) : BiFunction<Subscription, List<Chapter>, List<Int>> {
    override fun apply(
        subscription: Subscription,
        catalog: List<Chapter>,
    ): List<Int> {
        val result = mutableListOf<Int>()
        // limitTime is compared in seconds. A fully subscribed book, or one whose limitTime is
        // still in the future, needs nothing unlocked.
        if (subscription.allSubscribed || subscription.limitTime > System.currentTimeMillis() / 1000) {
            return emptyList()
        }
        // Stays true until the current chapter is reached; only later chapters are collected.
        var isInit = true
        for (chapter in catalog) {
            when (chapter.id) {
                viewModel.currentChapterId -> {
                    // Example: catalog ids 1..5, all vip, subscription.chapterIds holding 4,
                    // current chapter 3. Mode 1 gives [3, 5]; any other mode gives [5]. In mode 1
                    // the current chapter is added even if it is free or already subscribed.
                    if (viewModel.subscribeMode == 1) {
                        result.add(chapter.id)
                    }
                    isInit = false
                }

                else -> {
                    if (chapter.vip != 0 && !isInit && chapter.id !in subscription.chapterIds) {
                        result.add(chapter.id)
                    }
                }
            }
        }
        return result
    }
}
