/*
 * Continues a pull by pushing the whole shelf for the given section when needPush is true;
 * otherwise completes at once.
 */
package com.elritix.data

import io.reactivex.Completable
import io.reactivex.CompletableSource

internal class PullCloudBookShelfPush(
    private val repository: BookShelfDataRepository,
    private val section: String
) : (Boolean) -> CompletableSource {
    override fun invoke(needPush: Boolean): CompletableSource {
        return if (needPush) repository.pushCloudBookShelfAll(section) else Completable.complete()
    }
}
