/*
 * Gathers unrelated static helpers in one companion object, while the class itself implements four
 * interfaces with stub overrides. Mappers turn network models for comments, shelf entries and
 * search results into app entities. Validation and masking helpers handle email, password and
 * cursor column lookups. Request-accounting helpers update a shared AtomicLong with
 * compare-and-set loops and clamp values at 0 and Long.MAX_VALUE, and drainQueue drains a queue
 * against that counter. The hash-table helpers share one encoding: newBufferArray picks the slot
 * width, getTableEntry and setTableEntry read and write slots, and findEntryIndex walks the bucket
 * chains.
 */
package androidx.constraintlayout.motion.widget

import analytics.EventParamsListener
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import bookshelf.BookshelfHandler
import com.facebook.internal.i0_2
import com.facebook.share.model.ShareContent
import com.google.android.gms.common.internal.m_2
import com.google.android.gms.internal.measurement.zznq
import com.google.android.gms.measurement.internal.b3_2
import com.google.android.gms.measurement.internal.d_2
import com.google.android.gms.measurement.internal.l4_2
import com.google.android.gms.measurement.internal.z2_2
import com.google.android.play.core.assetpacks.z0_2
import com.lemonovel.app.R
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.drawer.network.model.ShelfQuickModel
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel
import comment.CommentBookEntity
import comment.CommentEntity
import drawer.ShelfQuickEntity
import app.model.Chapter
import hashing.HashUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.d0_2
import kotlinx.coroutines.s0_2
import kotlinx.coroutines.internal.q_2 as SegmentQ
import objects.ObjectUtils
import io.reactivex.functions.BooleanSupplier
import io.reactivex.plugins.RxJavaPlugins
import app.book.model.IsVipBook
import app.book.model.SearchBook
import app.book.model.SearchFilter
import app.book.model.SortItem
import app.book.model.StatusItem
import app.book.model.TagItem
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskRunner
import tasks.LogTag
import w2.b0_2
import org.reactivestreams.Subscriber
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import java.util.regex.Pattern
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min

/**
 * Its overrides keep no state, so the three shared instances below behave the same.
 */
open class MiscUtils : BookshelfHandler, d_2, z2_2, EventParamsListener {

    companion object {
        /**
         * Holds the last toast shown so showToast can cancel it before showing a new one.
         */
        @JvmField
        var toast: Toast? = null

        /**
         * Three separate instances, each exposed as a static Java field.
         */
        @JvmField
        val instanceD = MiscUtils()
        @JvmField
        val instanceE = MiscUtils()
        @JvmField
        val instanceF = MiscUtils()

        /**
         * eventNames and shortEventNames line up by position, for example index 0 holds
         * "ad_activeview" and "_aa"; lookupMappedValue walks two arrays paired this way.
         */
        @JvmField
        val eventNames = arrayOf(
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward",
            "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
            "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase",
            "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update",
            "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view",
            "ga_extra_parameter", "firebase_campaign"
        )
        @JvmField
        val adImpressionEventNames = arrayOf("ad_impression")
        @JvmField
        val shortEventNames = arrayOf(
            "_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui",
            "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert",
            "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no",
            "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"
        )
        @JvmField
        val ecommerceEventNames = arrayOf(
            "purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart",
            "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart",
            "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund",
            "set_checkout_option", "checkout_progress", "select_content", "view_search_results"
        )

        /**
         * These markers are compared by identity elsewhere, so each must stay a single shared
         * instance and never be rebuilt.
         */
        @JvmField
        val completingAlreadySymbol = b0_2("COMPLETING_ALREADY")
        @JvmField
        val completingWaitingChildrenSymbol = b0_2("COMPLETING_WAITING_CHILDREN")
        @JvmField
        val completingRetrySymbol = b0_2("COMPLETING_RETRY")
        @JvmField
        val tooLateToCancelSymbol = b0_2("TOO_LATE_TO_CANCEL")
        @JvmField
        val sealedSymbol = b0_2("SEALED")
        @JvmField
        val inactiveState = s0_2(false)
        @JvmField
        val activeState = s0_2(true)
        /**
         * requireSegment, isClosedSegment and findSegment test for this object with ===, so no
         * equal copy can stand in for it.
         */
        @JvmField
        val closedSymbol = b0_2("CLOSED")

        /**
         * Byte and short slots are read back unsigned, so a stored 200 comes back as 200 rather
         * than -56; this keeps the full slot range usable as indexes.
         */
        @JvmStatic
        fun getTableEntry(i: Int, o: Any): Int {
            return if (o is ByteArray) o[i].toInt() and 255 else if (o is ShortArray) o[i].toInt() and '\uffff'.toInt() else (o as IntArray)[i]
        }

        /**
         * Values are narrowed to the slot width on write, so callers must keep them within the
         * range newBufferArray chose for this table.
         */
        @JvmStatic
        fun setTableEntry(i: Int, i1: Int, o: Any?) {
            if (o is ByteArray) {
                o[i] = i1.toByte()
            } else if (o is ShortArray) {
                o[i] = i1.toShort()
            } else {
                (o as IntArray?)!![i] = i1
            }
        }

        /**
         * The lower bound means a request for 0 or 1 entries still yields at least 4 slots.
         */
        @JvmStatic
        fun nextTableSize(i: Int): Int {
            return max(4, HashUtils.closedTableSize(i + 1, 1.0))
        }

        /**
         * Replies are converted recursively, and a null chapter, reply list or book stays null in
         * the entity.
         */
        @JvmStatic
        fun toCommentEntity(model: CommentModel): CommentEntity {
            val chapterEntity = model.chapter?.run {
                // The two trailing Chapter arguments are fixed at 0 and not taken from the model.
                Chapter(chapterId, bookId, title, 0, 0)
            }
            val commentsEntity = model.replies?.map {
                toCommentEntity(it)
            }
            val bookEntity = model.book?.run {
                CommentBookEntity(
                    bookId,
                    bookName,
                    authorName,
                    label,
                    status,
                    cover?.let { d0_2.Y(it) })
            }
            // The arguments are positional and must follow CommentEntity's constructor order
            // exactly.
            return CommentEntity(
                model.id, model.userId, model.bookId, model.chapterId, model.voteCount, model.replyCount,
                model.likeCount, model.nickname, model.avatar, model.vipLevel, model.content, model.createTime,
                model.level, model.status, model.title, model.badge, model.isVoted, model.isAuthor,
                chapterEntity, commentsEntity, model.isTop, bookEntity, model.userLevel, model.position
            )
        }

        @JvmStatic
        fun toShelfQuickEntity(model: ShelfQuickModel): ShelfQuickEntity {
            // This is a positional, field-for-field copy in ShelfQuickEntity's constructor order.
            return ShelfQuickEntity(
                model.bookId, model.bookName, model.chapterId, model.chapterTitle, model.chapterCount,
                model.readChapterId, model.readChapterTitle, model.updateTime, model.readTime, model.status,
                model.label, model.position
            )
        }

        @JvmStatic
        fun toSearchBookEntity(model: SearchBookModel): SearchBook {
            // Only the cover is transformed on the way through; a null cover stays null.
            return SearchBook(
                model.bookId,
                model.bookName,
                model.authorName,
                model.intro,
                model.category,
                model.subclass,
                model.label,
                model.score,
                model.status,
                model.wordCount,
                model.updateTime,
                model.readCount,
                model.cover?.let { d0_2.Y(it) },
                model.ageClass,
                model.vip,
                model.badge
            )
        }

        @JvmStatic
        fun toSearchFilterEntity(model: SearchFilterModel): SearchFilter {
            // TagItem takes its title before its id, unlike StatusItem and IsVipBook, so keep each
            // constructor's own order when editing these lines.
            val tag = model.tags.map { TagItem(it.title, it.id) }
            val status = model.statuses.map { StatusItem(it.id, it.title) }
            val sort = model.sorts.map { SortItem(it.id, it.title, it.key) }
            val isVip = model.vipOptions.map { IsVipBook(it.id, it.title) }
            return SearchFilter(tag, status, sort, isVip)
        }

        /**
         * Returns the state wrapped by a state box, or the value itself if it is not boxed.
         */
        @JvmStatic
        fun unboxState(o: Any?): Any? {
            // The safe cast yields null for any other type, and the elvis then returns the input
            // unchanged.
            val box = o as? kotlinx.coroutines.b1_2
            return box?.a ?: o
        }

        @JvmStatic
        fun checkProvidedNotNull(o: Any?) {
            // A non-null value passes silently; only null raises the exception.
            if (o == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Returns `true` if the string is a valid email.
         */
        @JvmStatic
        fun isValidEmail(str: CharSequence): Boolean {
            // The whole sequence must match the platform email pattern; a valid address embedded
            // in other text fails.
            return Patterns.EMAIL_ADDRESS.matcher(str).matches()
        }

        /**
         * Returns `true` if the string is a valid password.
         */
        @JvmStatic
        fun isValidPassword(str: String?): Boolean {
            // The lookaheads reject any CJK ideograph in U+4E00 to U+9FA5 or any whitespace, as
            // well as strings made only of letters, only of digits or only of other symbols; the
            // length must be 6 to 16. "abc123" passes, "abcdef" fails.
            val pattern =
                Pattern.compile("(?!.*[\\u4E00-\\u9FA5\\s])(?!^[a-zA-Z]+$)(?!^[\\d]+$)(?!^[^a-zA-Z\\d]+$)^.{6,16}$")
            val matcher = pattern.matcher(str)
            return matcher.matches()
        }

        /**
         * Returns the substring before the first occurrence of "@".
         */
        @JvmStatic
        fun String.substringBeforeAt(): String {
            // "user@host" gives "user", and a string without "@" is returned whole.
            val indexOfAt = this.indexOf("@")
            return if (indexOfAt == -1) {
                this.toString()
            } else {
                this.subSequence(0, indexOfAt).toString()
            }
        }

        /**
         * Returns the substring starting at the first occurrence of "@".
         */
        @JvmStatic
        fun String.substringAfterAt(): String {
            // The "@" is kept, so "user@host" gives "@host"; a string without "@" is returned
            // whole, not emptied.
            val indexOfAt = this.indexOf("@")
            return if (indexOfAt == -1) {
                this.toString()
            } else {
                this.subSequence(indexOfAt, this.length).toString()

            }
        }

        /**
         * Masks the local part of an email address; returns "***" if there is no "@".
         */
        @JvmStatic
        fun String.maskEmailAddress(): String {
            val indexOfAt = this.indexOf("@")
            if (indexOfAt == -1) {
                return "***"
            }
            val before = this.subSequence(0, indexOfAt).toString()
            val after = this.subSequence(indexOfAt, this.length).toString()
            // The masking depends on the local part's length: "a@x" gives "a***@x", "abcd@x" gives
            // "a***@x", "abcde@x" gives "a***e@x", "abcdef@x" gives "ab***f@x" and "abcdefgh@x"
            // gives "ab***gh@x".
            return when (before.length) {
                1 -> "$before***$after"
                2, 3, 4 -> "${before[0]}***$after"
                5 -> "${before[0]}***${before[before.length - 1]}$after"
                6 -> "${before.substring(0, 2)}***${before[before.length - 1]}$after"
                else -> "${before.substring(0, 2)}***${before.substring(before.length - 2)}$after"
            }
        }

        @JvmStatic
        fun getAgeWarningIcon(ageType: String): Int {
            // Any unmatched value, including an empty string, falls through to the eighteen-plus
            // icon.
            return when (ageType) {
                "10+" -> R.drawable.ic_book_detail_age_warning_ten_plus
                "13+" -> R.drawable.ic_book_detail_age_warning_thirteen_plus
                "17+" -> R.drawable.ic_book_detail_age_warning_seventeen_plus
                else -> R.drawable.ic_book_detail_age_warning_eighteen_plus
            }
        }

        @JvmStatic
        fun Cursor.getColumnIndexCompat(name: String): Int {
            // An exact match is tried first, then the backtick-quoted name.
            val index = getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            val lastIndex = getColumnIndex("`$name`")
            if (lastIndex >= 0) {
                return lastIndex
            }

            // This scan runs only on API 25 and below, and only for a non-empty name.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
                // Older platforms may report column names prefixed with a table name.
                val suffix = ".$name"
                val secondSuffix = ".$name`"
                val size = columnNames.size
                (0 until size).forEach {
                    val columnName = columnNames[it]
                    // The length check leaves room for at least one character before the dot, so
                    // "b.title" matches "title" but ".title" alone does not.
                    if (columnName.length >= name.length + 2 &&
                        (columnName.endsWith(suffix) || (columnName[0] == '`'
                                && columnName.endsWith(secondSuffix)))
                    ) {
                        return it
                    }
                }
            }
            return -1
        }

        @JvmStatic
        fun Cursor.getColumnIndexOrThrow(name: String): Int {
            val index = getColumnIndexCompat(name)
            if (index >= 0) {
                return index
            }
            // Listing the columns is best effort, so a failure there still leads to the
            // IllegalArgumentException below, with "unknown" in its message.
            val availableColumns = try {
                columnNames.joinToString()
            } catch (e: Exception) {
                "unknown"
            }
            throw IllegalArgumentException(
                "column '$name' does not exist. Available columns: $availableColumns"
            )
        }

        /**
         * 把dp单位的大小转成px
         * @return
         */
        @JvmStatic
        fun Float.dipToPx(): Float {
            // System resources are used, so the result follows the device's display density rather
            // than any per-context override, and no Context is needed.
            val metrics = Resources.getSystem().displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, metrics)
        }

        @JvmStatic
        fun Int.dipToPxInt(): Int {
            val metrics = Resources.getSystem().displayMetrics
            // toInt truncates toward zero, so 3 dp at density 1.5 becomes 4.5 px and then 4.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), metrics)
                .toInt()
        }

        /**
         * Casts the current value to a Segment if it's not a `CLOSED` in which case
         * it throws an [IllegalStateException].
         */
        @JvmStatic
        fun Any?.requireSegment(): SegmentQ = if (this === closedSymbol) error("Does not contain segment") else this as SegmentQ

        /**
         * Does [this] contain [closedSymbol] segment?
         */
        @JvmStatic
        val Any?.isClosedSegment: Boolean
            get() = this === closedSymbol

        /**
         * Returns the product, or Long.MAX_VALUE when it does not fit in a Long.
         */
        @JvmStatic
        fun multiplyCapped(a: Long, b: Long): Long {
            val r = a * b
            val ba = a or b
            // The division check runs only when an operand uses bits above 31. With 3 and 4 it is
            // skipped and 12 is returned. With 2^32 and 2^32 the product wraps to 0, so 0 / 2^32
            // is not 2^32, and Long.MAX_VALUE is returned.
            if (ba ushr 31 != 0L && r / a != b) {
                // overflow
                return Long.MAX_VALUE
            }
            return r
        }

        /**
         * Grows a value from none to one to many: null plus x gives x, a single item plus x gives
         * a new list of both, and an existing ArrayList is appended to in place.
         */
        @JvmStatic
        fun addToList(list: Any?, add: Any?): Any? {
            // When list is null, add is returned as is and no list is created.
            if (list == null) return add
            if (list is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                val ls = list as ArrayList<Any?>
                ls.add(add)
                return list
            } else {
                // A non-list value becomes the first element, so a lone ArrayList value cannot be
                // stored this way, because it would be appended to instead.
                val arrayList = ArrayList<Any?>(4)
                arrayList.add(list)
                arrayList.add(add)
                return arrayList
            }
        }

        @JvmStatic
        fun drainQueue(
            n: Long, actual: Subscriber<Any>, queue: ArrayDeque<Any>,
            requested: AtomicLong, cancelled: BooleanSupplier
        ): Boolean {
            // The sign bit of n and of requested marks completion and the low 63 bits count
            // requests; requestAmount starts as the emitted count, 0, carrying that same flag.
            var emission: Long = n
            var requestAmount = emission and Long.MIN_VALUE
            while (true) {
                // Items are emitted until the emitted count, flag included, equals the requested
                // value.
                while (emission != requestAmount) {
                    val c: Boolean
                    try {
                        c = cancelled.asBoolean
                    } catch (ex: Throwable) {
                        z0_2.u(ex)
                        return true
                    }
                    if (c) {
                        return true
                    }
                    // An empty queue ends the stream with onComplete, and true reports that the
                    // drain finished.
                    val t = queue.poll()
                    if (t == null) {
                        actual.onComplete()
                        return true
                    }
                    actual.onNext(t)
                    requestAmount++
                }
                val c: Boolean
                try {
                    c = cancelled.asBoolean
                } catch (ex: Throwable) {
                    z0_2.u(ex)
                    return true
                }
                if (c) {
                    return true
                }
                // Checking the queue after the loop lets completion fire even when requests ran
                // out exactly as the last item was sent.
                if (queue.isEmpty()) {
                    actual.onComplete()
                    return true
                }
                // The counter is reread, and if no new requests have arrived, the emitted amount
                // is subtracted.
                emission = requested.get()
                if (emission == requestAmount) {
                    // didn't make progress
                    emission = requested.addAndGet(-(requestAmount and Long.MAX_VALUE))
                    // Example: with n set to the flag plus 3, three items go out and requestAmount
                    // becomes the flag plus 3; if requested is unchanged, subtracting 3 leaves
                    // only the flag, so false is returned and the drain waits for more requests.
                    if (emission and Long.MAX_VALUE == 0L) {
                        // request amount exhausted
                        return false
                    }
                    // The emitted count restarts at 0 with the flag kept, because the emitted
                    // amount has already been taken out of requested.
                    requestAmount = emission and Long.MIN_VALUE
                }
            }
        }

        /**
         * Concurrent subtraction bound to 0, mostly used to decrement a request tracker by
         * the amount produced by the operator. An unbounded (Long.MAX_VALUE) request is left as is.
         *
         * @param requested atomic variable containing the requested value
         * @param n the value to subtract, positive
         */
        @JvmStatic
        fun subtractRequested(requested: AtomicLong, n: Long) {
            // Returns nothing, so callers that need the new value use subtractRequestedCapped.
            var current: Long
            var update: Long
            do {
                current = requested.get()
                // An unbounded Long.MAX_VALUE request is never decremented.
                if (current == Long.MAX_VALUE) {
                    return
                }
                // Example: 5 minus 2 stores 3, while 5 minus 7 reports an error and stores 0, so
                // the counter never goes negative.
                update = current - n
                if (update < 0L) {
                    RxJavaPlugins.onError(IllegalStateException("More produced than requested: $update"))
                    update = 0L
                }
            } while (!requested.compareAndSet(current, update))
        }

        /** Returns a new array of the given size for storing hash table entries.  */
        @JvmStatic
        fun newBufferArray(tableSize: Int): Any {
            // Only powers of two from 2 to 2^30 are accepted, so bucket indexes can be found with
            // a bit mask.
            require(tableSize >= 2 && tableSize <= (1 shl 30) && Integer.highestOneBit(tableSize) == tableSize) {
                "must be power of 2 between 2^1 and 2^30: $tableSize"
            }
            // The narrowest slot type is chosen: 256 slots or fewer use bytes, up to 65536 use
            // shorts, and anything larger uses ints. Slots are read back unsigned through
            // getTableEntry.
            return if (tableSize <= (1 shl Byte.SIZE_BITS)) {
                ByteArray(tableSize)
            } else if (tableSize <= 1 shl Short.SIZE_BITS) {
                ShortArray(tableSize)
            } else {
                IntArray(tableSize)
            }
        }

        /**
         * Concurrent subtraction bound to 0, mostly used to decrement a request tracker by
         * the amount produced by the operator. Long.MIN_VALUE and Long.MAX_VALUE are left as is.
         *
         * @param requested atomic variable containing the requested value
         * @param n the value to subtract, positive
         * @return value after subtraction or zero
         */
        @JvmStatic
        fun subtractRequestedCapped(requested: AtomicLong, n: Long): Long {
            var current: Long
            var update: Long
            do {
                // Both sentinels return before any compare-and-set, so a cancelled or unbounded
                // counter is never written here.
                current = requested.get()
                // Long.MIN_VALUE indicates cancellation
                if (current == Long.MIN_VALUE) return Long.MIN_VALUE
                // Long.MAX_VALUE indicates unlimited requests
                if (current == Long.MAX_VALUE) return Long.MAX_VALUE
                // An overdraw is reported and clamped to 0, and that 0 is what the method returns.
                update = current - n
                if (update < 0L) {
                    RxJavaPlugins.onError(IllegalStateException("More produced than requested: $update"))
                    update = 0L
                }
            } while (!requested.compareAndSet(current, update))
            return update
        }

        /**
         * Finds the entry for the given key (and value, if this is a map), unlinks it from its
         * bucket chain and returns its index. Returns -1 if the entry is not present.
         */
        @JvmStatic
        fun findEntryIndex(
            key: Any?,
            value: Any?,
            mask: Int,
            table: Any,
            entries: IntArray,
            elements: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            // The low bits of the smeared hash pick the bucket; for example, with mask 7 a hash of
            // 0x2B selects bucket 3.
            val keyHash = HashUtils.smearedHash(key)
            val nextTableIndex = keyHash and mask
            // Slots and next links hold an entry index plus one, so 0 means an empty bucket or the
            // end of a chain.
            var nextEntryIndex = getTableEntry(nextTableIndex, table)
            if (nextEntryIndex == 0) {
                return -1
            }

            // Each entry packs the hash bits above the mask with its next link in the bits below,
            // so in the mask-7 example it must carry 0x28 in its high bits.
            val hashPrefix: Int = mask.inv()
            val expectedEntryHash = keyHash and hashPrefix

            var previousEntryIndex = -1
            while (true) {
                // The stored link is one-based, so 1 is subtracted to index the entries array.
                val entryIndex = nextEntryIndex - 1
                val entry = entries[entryIndex]
                // The cheap hash-prefix test runs before equals, and a null values array means
                // only keys are compared.
                if ((entry and hashPrefix) == expectedEntryHash &&
                    ObjectUtils.equal(key, elements[entryIndex]) &&
                    (values == null || ObjectUtils.equal(value, values[entryIndex]))
                ) {
                    // The removed entry's successor link replaces the link that pointed at it,
                    // which drops the entry from the chain.
                    val newNext = entry and mask
                    if (previousEntryIndex == -1) {
                        // entry was the head of its bucket
                        setTableEntry(nextTableIndex, newNext, table)
                    } else {
                        // Only the predecessor's low link bits are rewritten, and its own hash
                        // prefix in the high bits is kept.
                        entries[previousEntryIndex] = (newNext and mask) or (entries[previousEntryIndex] and hashPrefix)
                    }
                    return entryIndex
                }
                // The next link is followed; a 0 link means the key is not in this bucket's chain.
                nextEntryIndex = entry and mask
                if (nextEntryIndex == 0) {
                    return -1
                }
                previousEntryIndex = entryIndex
            }
        }

        @JvmStatic
        fun showToast(context: Context, text: CharSequence) : Unit{
            // Cancelling first makes a rapid series of calls replace the visible message instead
            // of queueing several toasts.
            toast?.cancel()
            // The application context keeps the static toast field from holding an activity.
            toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT)
            toast?.apply {
                setText(text)
                show()
            }
        }

        /**
         * Two nulls are equal through the identity check, and a null receiver with a non-null
         * argument gives false.
         */
        @JvmStatic
        infix fun Any?.equalsNullable(other: Any?) : Boolean {
            return this === other || (this != null && this == other)
        }

        @JvmStatic
        fun lookupMappedValue(value: String?, keys: Array<String>, values: Array<String>): String? {
            // Using the shorter length avoids going out of bounds when the arrays differ in size;
            // the first matching key wins.
            val size = min(keys.size, values.size)
            for (i in 0 until size) {
                val key: String? = keys[i]
                // The keys are non-null strings, so a null value never matches and null is
                // returned.
                if (value == key) {
                    return values[i]
                }
            }
            return null
        }

        @JvmStatic
        fun getGoogleAppId(context: Context, appId: String?): String? {
            m_2.h(context)
            val resources = context.resources
            // The third argument is the package searched; an empty or null appId is replaced by
            // l4_2.a(context).
            val identifier = resources.getIdentifier(
                "google_app_id", "string",
                if (TextUtils.isEmpty(appId)) l4_2.a(
                    context
                ) else appId
            )
            var googleAppId: String? = null
            // An identifier of 0 means the resource was not found, and a NotFoundException thrown
            // later is swallowed, so both cases return null.
            if (identifier != 0) {
                try {
                    googleAppId = resources.getString(identifier)
                } catch (e: Resources.NotFoundException) {
                }
            }
            return googleAppId
        }

        @JvmStatic
        fun log(task: Task, queue: LogTag, message: String) {
            val logger = TaskRunner.logger
            val name = queue.name
            // The message is left-aligned and padded to 22 characters so task names line up, and
            // the line is logged at FINE level.
            val formatted = String.format("%-22s", message)
            logger.fine(name + " " + formatted + ": " + task.name)
        }

        /**
         * Adds [n] to the requested amount, capped at Long.MAX_VALUE, and returns the previous value.
         */
        @JvmStatic
        fun addRequested(requested: AtomicLong, n: Long): Long {
            var current: Long
            do {
                current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
            } while (!requested.compareAndSet(current, addCap(current, n)))
            // Returns the value before the addition: a counter of 5 with n of 3 stores 8 and
            // returns 5. An unbounded counter is returned untouched.
            return current
        }

        /**
         * Like [addRequested], but leaves a cancelled (Long.MIN_VALUE) tracker as is.
         */
        @JvmStatic
        fun addRequestedCancellable(requested: AtomicLong, n: Long): Long {
            // Long.MIN_VALUE marks a cancelled tracker, which stays cancelled and is returned
            // without being written.
            var current: Long
            do {
                current = requested.get()
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
            } while (!requested.compareAndSet(current, addCap(current, n)))
            return current
        }

        /**
         * Signed overflow wraps negative, and that case becomes Long.MAX_VALUE; for example,
         * Long.MAX_VALUE - 1 plus 5 gives Long.MAX_VALUE. This assumes both inputs are
         * non-negative.
         */
        @JvmStatic
        fun addCap(a: Long, b: Long): Long {
            val sum = a + b
            return if (sum < 0L) Long.MAX_VALUE else sum
        }

        @JvmStatic
        fun <T> withRendezvousBuffer(flow: kotlinx.coroutines.flow.Flow<T>): kotlinx.coroutines.flow.Flow<T> {
            // A capacity of 0 with SUSPEND overflow gives a rendezvous, where each emitter waits
            // for its collector; both branches pass the same capacity and overflow.
            val overflow = BufferOverflow.SUSPEND
            return if (flow is kotlinx.coroutines.flow.internal.j_2<T>) {
                flow.c(EmptyCoroutineContext, 0, overflow)
            } else {
                kotlinx.coroutines.flow.internal.f_2(flow, 0, overflow, 2)
            }
        }

        /**
        Flow containing the clicks of this View.
         */
        @JvmStatic
        fun View.clicksOf(): Observable<Unit> {
            // Delegates to RxBinding's clicks, which emits Unit for each click.
            return clicks()
        }

        @JvmStatic
        fun toHashtagBundle(content: ShareContent): Bundle {
            val bundle = Bundle()
            // A null content.p passes null as the hashtag value to i0_2.H; the bundle is new on
            // each call.
            val hashtag = content.p
            i0_2.H(bundle, "hashtag", hashtag?.c)
            return bundle
        }

        /**
         * Walks the segment list starting at [start] until a live segment with an id of at least [id]
         * is found, creating and linking missing segments on the way. Returns [closedSymbol] if the
         * list is closed.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun findSegment(start: SegmentQ, id: Long, createNewSegment: (Long, SegmentQ) -> Any?): Any {
            val updater = kotlinx.coroutines.internal.c_2.c as AtomicReferenceFieldUpdater<Any, Any?>
            var current = start
            // The walk continues while the segment's e is below id or c() holds, so it can pass
            // segments that meet the id.
            while (current.e < id || current.c()) {
                val next = updater.get(current)
                if (next === closedSymbol) {
                    return closedSymbol
                }
                // A null link means the list ends here and a new segment must be created and
                // linked.
                var nextSegment = next as SegmentQ?
                if (nextSegment == null) {
                    // The new segment gets the next e after current and is given current as its
                    // predecessor.
                    nextSegment = createNewSegment(current.e + 1L, current) as SegmentQ
                    var linked = false
                    while (true) {
                        // The compare-and-set from null lets only one racing thread link its
                        // segment.
                        if (updater.compareAndSet(current, null, nextSegment)) {
                            linked = true
                            break
                        }
                        // When another thread has linked a segment first, this one's segment is
                        // dropped, and continue rereads the link it installed.
                        if (updater.get(current) != null) {
                            break
                        }
                    }
                    if (!linked) {
                        continue
                    }
                    // This runs only after this thread linked a new segment.
                    if (current.c()) {
                        current.d()
                    }
                }
                current = nextSegment
            }
            return current
        }

        @JvmStatic
        fun formatDuration(ns: Long): String {
            val value = when {
                // Each band rounds to the nearest unit, subtracting half a unit for negative
                // values so they round away from zero as well.
                ns <= -999500000L -> "${(ns - 500000000) / 1000000000} s "
                ns <= -999500L -> "${(ns - 500000) / 1000000} ms"
                ns <= 0L -> "${(ns - 500) / 1000} \u00b5s"
                // The boundary is 999500 rather than 1000000 so values that would round to "1000
                // µs" are shown as "1 ms"; 1500000 ns becomes "2 ms".
                ns < 999500L -> "${(ns + 500) / 1000} \u00b5s"
                ns < 999500000L -> "${(ns + 500000) / 1000000} ms"
                else -> "${(ns + 500000000) / 1000000000} s "
            }
            // The seconds strings carry a trailing space to match the two-character units, and the
            // result is right-aligned to a width of 6.
            return String.format("%6s", value)
        }
    }

    /**
     * Always returns null, whatever the key and value.
     */
    override fun c(key: String?, value: String?): String? {
        return null
    }

    /**
     * Ignores the bundle and does nothing.
     */
    override fun d(bundle: Bundle?) {
    }

    /**
     * Reads b3_2.a for no stored result, then returns zznq.zzj().
     */
    override fun zza(): Any? {
        b3_2.a
        return zznq.zzj()
    }
}
