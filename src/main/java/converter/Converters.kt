/*
 * Converts books and shelf rows between network models, stored app.entity rows and app.model
 * types, and writes lists as JSON with Moshi. A BookModel becomes a BookInfo in two steps:
 * ModelMappers first builds a Book, then Book.toBookInfo runs. BookInfo.toBook maps the other way.
 * Covers carry only their vert value in each direction.
 */
package converter

import app.entity.BookCover
import app.entity.BookInfo
import app.entity.BookShelf
import app.model.Book
import app.model.ExtendBookShelf
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.CloudBookShelfModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import mapper.ModelMappers

/**
 * Field names differ between the two types: userId becomes authorId, intro becomes caption and
 * className becomes category. The single updateTime feeds both chapterUpdateTime and
 * bookUpdateTime. A null cover gives a null bookCover.
 */
fun Book.toBookInfo(): BookInfo = BookInfo(
    bookId = id, name = name, chapterCount = chapterCount, authorName = authorName, authorId = userId,
    bookCover = cover?.let { BookCover(vert = it.vert) }, caption = intro, shortCaption = shortIntro,
    category = className, subcategory = subclassName, lastChapterId = lastChapterId,
    lastChapterTitle = lastChapterTitle, chapterUpdateTime = updateTime, voteNumber = voteNumber,
    readNumber = readNumber, status = status, label = label, tags = tags, wordCount = wordCount,
    sectionId = sectionId, entireSubscribe = wholeSubscribe, bookUpdateTime = updateTime,
    chapterLatestUpdate = latestChapterUpdate, evaluation = evaluation, bookUpdateState = bookUpdateState,
    score = score, bookTag = bookTag, createTime = createTime, copyright = copyright, isOriginal = isOriginal,
    ageClass = ageClass, authorHomeLink = authorHomeLink, totalPv = totalPv, vipBookLabel = vipBookLabel,
    bookVip = bookVip, isVipPreempt = isVipPreempt
)

/**
 * The result depends on what ModelMappers.toBook puts into the Book.
 */
fun BookModel.toBookInfo(): BookInfo = ModelMappers.toBook(this).toBookInfo()

/**
 * Gives the same BookInfo as toBookInfo under a second name.
 */
fun BookModel.toBookEntity(): BookInfo = toBookInfo()

/**
 * The book row keeps its author as authorId, and no badge or ranking, so those come back empty.
 */
fun BookInfo.toBook(): Book = Book(
    id = bookId, sectionId = sectionId, userId = authorId, name = name, authorName = authorName, label = label,
    intro = caption, shortIntro = shortCaption, tags = tags, updateTime = bookUpdateTime,
    chapterCount = chapterCount, lastChapterId = lastChapterId, lastChapterTitle = lastChapterTitle,
    wordCount = wordCount, status = status, className = category, subclassName = subcategory,
    wholeSubscribe = entireSubscribe, voteNumber = voteNumber, readNumber = readNumber, badgeText = "",
    evaluation = evaluation, cover = bookCover?.vert?.let { app.model.BookCover(it) },
    latestChapterUpdate = chapterLatestUpdate, bookUpdateState = bookUpdateState, score = score,
    bookTag = bookTag, createTime = createTime, copyright = copyright, isOriginal = isOriginal,
    ageClass = ageClass, authorHomeLink = authorHomeLink, totalPv = totalPv, vipBookLabel = vipBookLabel,
    bookVip = bookVip, isVipPreempt = isVipPreempt, rankGroupId = null, rankType = null, dataId = null
)

/**
 * The arguments are positional, so their order must match the app.model.BookShelf constructor.
 * Swapping two fields of the same type would still compile. A null bookCover or a null vert both
 * give a null cover.
 */
fun BookShelf.toBookShelf(): app.model.BookShelf = app.model.BookShelf(
    sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive,
    bookCover?.vert?.let { app.model.BookCover(it) }, badgeText, badgeColor, tId, bookId, folderName, userId,
    bookName, subClassName, orderFile, order, top, createTime, bookUpdateState
)

/**
 * A shelf row holds no reading progress, so those fields start empty.
 */
fun BookShelf.toExtendBookShelf(): ExtendBookShelf =
    ExtendBookShelf(toBookShelf(), 0, 0, 0, null, 0L, false, false, 0L)

/**
 * Cloud books become shelf rows; a completed book gets status 2 (finished), others 1.
 */
fun List<CloudBookShelfModel>.toBookShelfList(): List<BookShelf> = map {
    // Only the named fields come from the cloud model, and every other shelf field takes its
    // default. A cover object is always created around it.cover, so no row has a null bookCover.
    BookShelf(
        bookId = it.bookId, bookName = it.bookName, bookCover = BookCover(vert = it.cover),
        bookUpdate = it.recUpdate, bookStatus = if (it.completed) 2 else 1, bookChapters = it.chapterNumber,
        lastChapterTitle = it.chapterTitle, createTime = it.time
    )
}

/**
 * Builds the List<T> type, so Moshi picks the adapter for type for each element. Null elements are
 * written as JSON null; for example, two books and one null give a three-element array ending in
 * null.
 */
fun <T> toJson(moshi: Moshi, type: Class<T>, list: List<T?>): String =
    moshi.adapter<List<T?>>(Types.newParameterizedType(List::class.java, type)).toJson(list)
