/*
 * Routes taps from the exclusive channel's Epoxy list to navigation, keyed by an integer item id
 * and a payload whose type depends on that id. Most link branches first ask DeepLinkHandler to
 * open the link with the fragment's context and source page. When it reports the link unhandled,
 * they start LoginActivity with the link in the login_uri extra. Book taps store a cover list in
 * BookDetailTopDataHolder before opening the reader, and channel taps also send analytics.
 * Payloads of the wrong type are skipped by safe casts, and ids with no branch do nothing.
 */
package app.framework.common.ui.exclusive

import android.content.Intent
import androidx.core.os.bundleOf
import app.framework.common.ui.bookdetail.BookDetailTopDataHolder
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.ReaderActivity
import deeplink.DeepLinkHandler
import app.model.Book
import app.model.BookDetailTopBook
import domain.BookDetailTopData
import app.model.Recommend3
import domain.StoreNavigationItem
import app.model.StoreRecommendBanner
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.AnalyticsTracker

class ExclusiveItemClickListener(val fragment: ExclusiveFragment) : EpoxyOnItemClickListener {
    override fun onClick(itemId: Int, payload: Any?, msg: String?, data: ItemSensorData?) {
        val f = fragment
        when (itemId) {
            0 -> {
                (payload as? String)?.let {
                    if (!DeepLinkHandler().handle(f.requireContext(), it, f.sourcePage())) {
                        val intent = Intent(f.requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", f.sourcePage())
                        intent.putExtra("login_uri", it)
                        f.startActivity(intent)
                    }
                }
            }
            1 -> {
                (payload as? Pair<*, *>)?.let {
                    // The pair's first element is hard-cast and later parsed with toInt(), so it
                    // must be a String holding a number or this throws.
                    val bookId = it.first as String
                    val bookList = ArrayList<Book>()
                    // The second element picks the holder key. For a Recommend3 with id 42 and
                    // three books, pageId is "42" and the list gets three entries. A plain String
                    // becomes the key with an empty list, and anything else uses "0".
                    val pageId = when (it.second) {
                        is String -> it.second as String
                        is Recommend3 -> {
                            val recommend = it.second as Recommend3
                            bookList.addAll(recommend.books)
                            recommend.id.toString()
                        }
                        else -> "0"
                    }

                    // Books with no vertical cover are stored with an empty string as their cover.
                    BookDetailTopDataHolder.put(pageId, BookDetailTopData(bookId, bookList.map { book ->
                        BookDetailTopBook(book.cover?.vert ?: "", book.id)
                    }))
                    ReaderActivity.navigate(f.requireContext(), bookId.toInt(), sourcePage = "exclusive")
                    // Missing sensor data is reported as index 0 in both positions, with a null
                    // recommend id.
                    AnalyticsTracker.trackBookClick(
                        data?.recommendIndex ?: 0,
                        data?.indexInGroup ?: 0,
                        data?.recommendId,
                        f.sourcePage(),
                        bookId
                    )
                }
            }
            // The payload is tested against both types in turn, and only a branch whose safe cast
            // succeeds runs.
            6 -> {
                (payload as? StoreNavigationItem)?.let {
                    if (!DeepLinkHandler().handle(f.requireContext(), it.link, f.sourcePage())) {
                        val intent = Intent(f.requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", f.sourcePage())
                        intent.putExtra("login_uri", it.link)
                        f.startActivity(intent)
                    }
                }
                (payload as? StoreRecommendBanner)?.let {
                    if (!DeepLinkHandler().handle(f.requireContext(), it.appLink, f.sourcePage())) {
                        val intent = Intent(f.requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", f.sourcePage())
                        intent.putExtra("login_uri", it.appLink)
                        f.startActivity(intent)
                    }
                }
            }
            7 -> {
                (payload as? StoreRecommendBanner)?.let {
                    // Unlike the other fallback branches, this handler call passes no source page,
                    // though the login intent still carries it.
                    if (!DeepLinkHandler().handle(f.requireContext(), it.appLink)) {
                        val intent = Intent(f.requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", f.sourcePage())
                        intent.putExtra("login_uri", it.appLink)
                        f.startActivity(intent)
                    }
                }
            }
            8 -> {
                (payload as? Pair<*, *>)?.let {
                    TagBookListActivity.navigate(f.requireContext(), it.first as String, it.second as String)
                }
            }
            9 -> {
                // There is no LoginActivity fallback here, and whether the link was handled is
                // ignored.
                val deepLinkUri = payload as? String
                deepLinkUri?.let { DeepLinkHandler().handle(f.requireContext(), it, f.sourcePage()) }
            }
            10 -> {
                (payload as? Pair<*, *>)?.let {
                    // The link and the channel name are handled independently. A null or
                    // non-String first element skips navigation but the name is still tracked, and
                    // a missing name only skips the analytics.
                    val deepLinkUri = it.first as? String
                    deepLinkUri?.let {
                        if (!DeepLinkHandler().handle(f.requireContext(), deepLinkUri, f.sourcePage())) {
                            val intent = Intent(f.requireContext(), LoginActivity::class.java)
                            intent.putExtra("source_page", f.sourcePage())
                            intent.putExtra("login_uri", deepLinkUri)
                            f.startActivity(intent)
                        }
                    }
                    (it.second as? String)?.let { name ->
                        AnalyticsHolder.mFbLogger.a(bundleOf(Pair("name", name)), "home_channel_click")
                        AnalyticsHolder.mAnalytics.trackChannelClick(name)
                    }
                }
            }
        }
    }
}
