/*
 * Turns network and search response models into the app's display models, one stateless function
 * per target type. Mappers that build lists reuse the single-item mappers: toBook feeds
 * toRecommend, toRecommend3 and toSelectedRecommend, toSelected feeds toSelectedRecommend, and
 * toRankBook feeds toRankingBookList. A nullable cover goes through d0_2.Y only when present, so a
 * missing cover stays null. Fields that the network model does not carry get fixed defaults, such
 * as an empty DialogRecommend, an empty ChapterData or blank banner text.
 */
package mapper

import app.book.model.IsVipBook
import app.book.model.SearchBook
import app.book.model.SearchFilter
import app.book.model.SortItem
import app.book.model.StatusItem
import app.book.model.TagItem
import app.model.Banner
import app.model.Book
import app.model.BookTopic
import app.model.ComplaintChapter
import app.model.ChapterData
import app.model.ChapterDetail
import app.model.CoverInfo
import app.model.MotionMenu
import app.model.PaymentChannel
import app.model.PaymentResult
import app.model.RankBook
import app.model.RankingBookList
import app.model.RankingTabList
import app.model.RecentCollect
import app.model.RecentCollectItem
import app.model.Recommend
import app.model.Recommend2
import app.model.NewGenreGroup
import app.model.NewGenreItem
import app.model.NewGenreList
import app.model.Recommend3
import app.model.RecommendTag
import app.model.RecommendBook
import app.model.Selected
import app.model.SelectedRecommend
import app.model.ShareInfo
import app.model.UserVipOwner
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookTopicListModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.SelectedModel
import com.elritix.data.network.model.SelectedRecommendModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel
import com.elritix.domain.model.DialogRecommend
import com.elritix.domain.model.PurchaseProduct
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import kotlinx.coroutines.d0_2

/**
 * Network models to app models. The server already answers ShareInfo and UserVipOwner in the app
 * shape, so those pass through.
 */
object ModelMappers {
    /**
     * Named arguments tie each field to its Book parameter whatever the constructor order. A field
     * added to both classes still needs its own line here.
     */
    fun toBook(model: BookModel): Book = with(model) {
        Book(
            id = id, sectionId = sectionId, userId = userId, name = name, authorName = authorName,
            label = label, intro = intro, shortIntro = shortIntro, tags = tags, updateTime = updateTime,
            chapterCount = chapterCount, lastChapterId = lastChapterId, lastChapterTitle = lastChapterTitle,
            wordCount = wordCount, status = status, className = className, subclassName = subclassName,
            wholeSubscribe = wholeSubscribe, voteNumber = voteNumber, readNumber = readNumber,
            badgeText = badgeText, evaluation = evaluation, cover = cover?.let { d0_2.Y(it) },
            latestChapterUpdate = latestChapterUpdate, bookUpdateState = bookUpdateState, score = score,
            bookTag = bookTag, createTime = createTime, copyright = copyright, isOriginal = isOriginal,
            ageClass = ageClass, authorHomeLink = authorHomeLink, totalPv = totalPv,
            vipBookLabel = vipBookLabel, bookVip = bookVip, isVipPreempt = isVipPreempt,
            rankGroupId = rankGroupId, rankType = rankType, dataId = dataId
        )
    }

    /**
     * Positional arguments, so this order must follow SearchBook's constructor. Moving a parameter
     * on either side shifts every value after it.
     */
    fun toSearchBook(model: SearchBookModel): SearchBook = with(model) {
        SearchBook(
            bookId, sectionId, bookName, authorName, label, tags, intro, bookTag, wordCount, status,
            category, subclass, cover?.let { d0_2.Y(it) }, score, readCount, vip
        )
    }

    /**
     * Each list is mapped element by element, keeping the server's order and count, and an empty
     * list gives an empty list. TagItem takes title before id, while StatusItem and IsVipBook take
     * id first, following each constructor.
     */
    fun toSearchFilter(model: SearchFilterModel): SearchFilter = SearchFilter(
        model.tags.map { TagItem(it.title, it.id) },
        model.statuses.map { StatusItem(it.id, it.title) },
        model.sorts.map { SortItem(it.id, it.key, it.title) },
        model.vipOptions.map { IsVipBook(it.id, it.title) }
    )

    /**
     * Each book goes through toBook, so the list keeps the response's length and order.
     */
    fun toRecommend(model: RecommendModel): Recommend =
        Recommend(model.name, model.books.map(::toBook), model.type, model.limitTime, model.id)

    /**
     * Books become lighter RecommendBook entries. Only the cover's vert value is kept, wrapped in
     * CoverInfo and not passed through d0_2.Y as in toBook. A null cover stays null.
     */
    fun toRecommend2(model: Recommend2Model): Recommend2 = Recommend2(
        model.name,
        model.books.map { RecommendBook(it.id, it.name, it.intro, it.readBookText, it.cover?.let { c -> CoverInfo(c.vert) }, it.totalPv) },
        model.type,
        model.limitTime,
        model.id
    )

    /**
     * Books go through toBook, and each tag becomes one RecommendTag through its single-argument
     * constructor.
     */
    fun toRecommend3(model: StoreRecommendModel): Recommend3 = Recommend3(model.id, model.books.map(::toBook), model.name, model.type, model.tags.map(::RecommendTag))

    /**
     * Maps one topic positionally. addTime and addTimeSeconds are copied as given, with no
     * conversion between them.
     */
    fun toBookTopic(model: BookTopicListModel.Topic): BookTopic = with(model) {
        BookTopic(id, topicName, shortName, intro, addTime, addTimeSeconds, topicCover, bookNum, readNum, userNum)
    }

    /**
     * The outer name, title and id are copied, and each data row becomes one RecentCollectItem.
     */
    fun toRecentCollect(model: RecentCollectModel): RecentCollect = RecentCollect(
        model.name,
        model.title,
        model.data.map {
            // The cover goes through d0_2.Y only when present.
            RecentCollectItem(it.id, it.sectionId, it.name, it.authorName, it.intro, it.className, it.status, it.cover?.let { c -> d0_2.Y(c) }, it.totalPv)
        },
        model.id
    )

    /**
     * cover is copied unchanged while bookCover goes through d0_2.Y, so the two cover fields are
     * handled differently.
     */
    fun toSelected(model: SelectedModel): Selected = with(model) {
        Selected(
            type, bookId, desc, title, sectionType, cover, width, height, subclassName, adType, adLink,
            readNum, like, bookCover?.let { d0_2.Y(it) }
        )
    }

    /**
     * Keeps the two lists apart: books become Selected entries through toSelected, and recommends
     * become Book entries through toBook.
     */
    fun toSelectedRecommend(model: SelectedRecommendModel): SelectedRecommend =
        SelectedRecommend(model.type, model.name, model.books.map(::toSelected), model.recommends.map(::toBook))

    /**
     * Positional copy in RankBook's parameter order. Only bookCover is transformed.
     */
    fun toRankBook(model: RankBookModel): RankBook = with(model) {
        RankBook(
            bookId, sectionId, name, wordCount, status, intro, category, bookCover?.let { d0_2.Y(it) },
            subCategory, bookTags, shortIntro, authorName, score, totalPv, vipBookLabel, dataId, rankGroupId, rankType
        )
    }

    /**
     * Each list entry goes through toRankBook, in order.
     */
    fun toRankingBookList(model: RankingBookListModel): RankingBookList =
        RankingBookList(model.list.map(::toRankBook), model.title)

    /**
     * Maps two levels. Each group becomes a RankingTab named after the group, and each entry
     * becomes a RankingSelect of name and type. For example, two groups of three entries give two
     * tabs with three selects each.
     */
    fun toRankingTabList(model: RankingTabListModel): RankingTabList =
        RankingTabList(model.list.map { group -> RankingTab(group.name, group.list.map { RankingSelect(it.name, it.type) }) })

    /**
     * Also two levels, but here the group's title is passed after its mapped items, matching
     * NewGenreGroup's parameter order.
     */
    fun toNewGenreList(model: NewGenreListModel): NewGenreList = NewGenreList(model.list.map { group ->
        NewGenreGroup(group.item.map { NewGenreItem(it.groupId, it.groupImg, it.groupName, it.sort) }, group.title)
    })

    /**
     * Positional copy of eleven fields with no conversion, so the order must match
     * PaymentChannel's constructor.
     */
    fun toPaymentChannel(model: PaymentChannelModel): PaymentChannel = with(model) {
        PaymentChannel(
            badgeColor, badgeText, channelCode, channelId, channelName, channelScale, currencyCode, paymentType,
            paymentLogo, countryCode, opcId
        )
    }

    /**
     * price and priceFen are both copied as sent; neither is derived from the other here.
     */
    fun toPurchaseProduct(model: PurchaseProductModel): PurchaseProduct = with(model) {
        PurchaseProduct(id, productId, price, priceFen, coin, premium, currency, badgeText)
    }

    /**
     * The banner keeps its id, image and link; a purchase banner has no book or pop position.
     */
    fun toLinkBanner(model: PurchaseWithBannerModel.Banner): Banner =
        Banner(model.id.toString(), model.image, "", 0, model.link, "", "")

    /**
     * code is the order status; note also goes to the result's note.
     */
    fun toPaymentResult(model: PaymentResultModel): PaymentResult =
        PaymentResult(model.status, model.note, DialogRecommend(), model.purchaseToken, model.skuId)
            .apply { note = model.note }

    /**
     * Positional copy; deepLink goes first to match MotionMenu's constructor.
     */
    fun toMotionMenu(model: MotionMenuModel): MotionMenu = with(model) {
        MotionMenu(deepLink, icon, id, title, position, showType, showValue, showColor)
    }

    /**
     * Only the meta code and desc are kept. The chapter data always starts as an empty
     * ChapterData.
     */
    fun toComplaintChapter(model: ComplaintChapterModel): ComplaintChapter =
        ComplaintChapter(model.meta.code, model.meta.desc, ChapterData())

    /**
     * Returns the same instance, so a change to the result is also a change to the argument.
     */
    fun toShareInfo(model: ShareInfo): ShareInfo = model

    fun toUserVipOwner(model: UserVipOwner): UserVipOwner = model

    /**
     * Positional copy; content is passed through as sent.
     */
    fun toChapterDetail(model: ChapterDetailModel): ChapterDetail = with(model) {
        ChapterDetail(id, bookId, title, code, vip, price, status, content)
    }
}
