package com.elritix.data

import com.elritix.common.transform.RxStore

/** getCachedChapterIds reads the chapter cache's keys again on its next subscription. */
fun CoreStore.invalidateChapter() = RxStore.invalidate("cached_chapter_ids")
