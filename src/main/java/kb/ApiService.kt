/*
 * Retrofit declaration of the app's HTTP API: each method maps to one relative path, resolved
 * against the base URL the Retrofit instance is built with, and Retrofit builds the request from
 * the annotations. @Path values are URL-encoded into the path, @Query values are appended to the
 * URL in parameter order, and @Field values make up a url-encoded form body; null query and field
 * values are left out. Every method returns an Rx type, so a request is sent only on subscribe,
 * and each new subscription sends it again.
 */
package kb

import app.model.ActAllList
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import app.model.BatchSubscribeInfo
import app.model.BindMessage
import app.model.BatchSubscribeDetail
import app.model.BookReward
import app.model.ChapterDownloadList
import app.model.CostDetail
import app.model.DailyRewards
import app.model.DiscoverChannel
import app.model.LastPageBookInfo
import app.model.NewBook
import app.model.PopupAct
import app.model.PremiumDetail
import app.model.PurchaseDetail
import app.model.ReadLog
import app.model.ReadLogItem
import app.model.RetainPayment
import app.model.ScoreInfo
import app.model.ShareInfo
import app.model.TortBookInfo
import app.model.UserVipOwner
import app.model.WelfareSign
import com.elritix.data.network.model.*
import com.elritix.data.network.request.BookShelfPutModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.TagsSearchModel
import com.elritix.data.network.request.WelfareReceiveModel
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {
    @GET("v1/book/{book_id}")
    fun getBook(@Path("book_id") bookId: Int): Single<BookModel>

    /**
     * With limit null the parameter is dropped: getBookCatalog(12, 0, null) requests
     * v1/book/12/catalog?start=0.
     */
    @GET("v1/book/{book_id}/catalog")
    fun getBookCatalog(@Path("book_id") bookId: Int, @Query("start") start: Int, @Query("limit") limit: Int?): Single<List<ChapterModel>>

    /**
     * The array is sent as a repeated parameter, so [3, 5] gives v1/books?book_ids=3&book_ids=5.
     */
    @GET("v1/books")
    fun getBookBatchShelf(@Query("book_ids") bookIds: IntArray): Single<List<BookModel>>

    /**
     * Sends the same request as getBookBatchShelf, but delivers the result as an Observable that
     * emits one list and then completes.
     */
    @GET("v1/books")
    fun fetchBooks(@Query("book_ids") bookIds: IntArray): Observable<List<BookModel>>

    @GET("v1/book/{book_id}/free")
    fun getBookFreeInfo(@Path("book_id") bookId: Int): Single<BookFreeInfoModel>

    /**
     * whole is written into the query as the text true or false.
     */
    @GET("v1/book/{book_id}/subscription")
    fun getSubscriptionChapterIds(@Path("book_id") bookId: Int, @Query("whole") whole: Boolean): Single<BookSubscriptionModel>

    /**
     * The ChapterBatchModel is turned into the request body by Retrofit's configured converter,
     * not split into form fields.
     */
    @POST("v1/subscribe/batch/info")
    fun getBatchSubscribeInfo(@Body body: ChapterBatchModel): Single<BatchSubscribeInfo>

    @POST("v1/subscribe/batch")
    fun batchSubscribe(@Body body: ChapterBatchModel): Single<MessageModel>

    @GET("v1/book/{book_id}/chapter/{chapter_id}/paragraph_comments")
    fun getParagraphComments(@Path("book_id") bookId: Int, @Path("chapter_id") chapterId: Int): Single<Map<String, Int>>

    @GET("v1/book/{book_id}/similar")
    fun getSimilarHotUnreadBook(@Path("book_id") bookId: Int, @Query("chapter_id") chapterId: Int): Single<List<BookModel>>

    @FormUrlEncoded
    @POST("v1/coupon/dedicated/prize")
    fun getDedicatedCouponPrize(@Field("paragraph_id") paragraphId: Int, @Field("offset") offset: Int): Single<MessageModel>

    @GET("v1/coupon/dedicated")
    fun getDedicatedCouponInfo(@Query("book_id") bookId: Int): Single<DedicatedCouponInfoModel>

    @GET("v1/book/{book_id}/last_page")
    fun getLasePageBookInfo(@Path("book_id") bookId: Int): Single<LastPageBookInfo>

    @GET("v1/chapter/{chapter_id}/new_book")
    fun isNewBook2(@Path("chapter_id") chapterId: Int): Single<NewBook>

    @GET("v1/book/{book_id}/report_info")
    fun getReportInfo(@Path("book_id") bookId: Int): Single<TortBookInfo>

    @GET("v1/book/{book_id}/score")
    fun searchBookScore(@Path("book_id") bookId: Int): Single<ScoreInfo>

    @FormUrlEncoded
    @POST("v1/book/{book_id}/score")
    fun postBookScore(@Path("book_id") bookId: Int, @Field("score") score: Int, @Field("chapter_id") chapterId: Int): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/book/{book_id}/collection")
    fun updateBookCollection(@Path("book_id") bookId: Int, @Field("collection_id") collectionId: Int): Single<MessageModel>

    @GET("v1/book/{book_id}/reward/top3")
    fun rewardTopThree(@Path("book_id") bookId: Int): Single<RewardTopThreeModel>

    /**
     * Example: getBookRewardList(12, 1, 20, 40) requests
     * v1/book/12/reward?page=1&size=20&chapter_id=40.
     */
    @GET("v1/book/{book_id}/reward")
    fun getBookRewardList(@Path("book_id") bookId: Int, @Query("page") page: Int, @Query("size") size: Int, @Query("chapter_id") chapterId: Int): Single<List<BookReward>>

    @GET("v1/book/{book_id}/reward/ranking")
    fun getBookRewardRanking(@Path("book_id") bookId: Int, @Query("limit") limit: Int): Single<List<BookReward>>

    @GET("v1/book/{book_id}/read_log")
    fun getReadLog(@Path("book_id") bookId: Int): Single<ReadLog>

    @GET("v1/book/{book_id}/reserve_chapters")
    fun getReserveChapter(@Path("book_id") bookId: Int): Single<List<ChapterModel>>

    @POST("v1/history/cloud/save")
    fun saveCloudHistory(@Body body: HistoryCloudSave): Single<MessageModel>

    @POST("v1/history/cloud/delete")
    fun deleteCloudHistory(@Body body: HistoryCloudDelete): Single<MessageModel>

    /**
     * All three query values are non-null, so none of them can be left out of the request.
     */
    @GET("v1/history/cloud")
    fun pullCloudHistory(@Query("sign") sign: String, @Query("last_id") lastId: Int, @Query("time") time: String): Single<List<ReadLogItem>>

    /**
     * A null gender drops the parameter from the URL.
     */
    @GET("v1/book/{book_id}/download_chapters")
    fun getListChapterDownload(@Path("book_id") bookId: Int, @Query("gender") gender: Int?): Single<ChapterDownloadList>

    @FormUrlEncoded
    @POST("v1/reading_time")
    fun reportReadingTime(@Field("seconds") seconds: Int): Single<MessageModel>

    /**
     * Booleans go as text: fetchChapterDetail(3, 40, false, true) requests
     * v1/book/3/chapter/40?is_batch=false&auto_buy=true.
     */
    @GET("v1/book/{book_id}/chapter/{chapter_id}")
    fun fetchChapterDetail(@Path("book_id") bookId: Int, @Path("chapter_id") chapterId: Int, @Query("is_batch") isBatch: Boolean, @Query("auto_buy") isAutoBuy: Boolean): Single<ChapterDetailNewModel>

    @GET("v1/user/{user_id}")
    fun getUser(@Path("user_id") userId: Int): Single<UserModel>

    @GET("v1/user/balance")
    fun fetchBalance(): Single<BalanceModel>

    /**
     * This and getUserVipOwner send the same GET to v1/vip/owner and parse the same model.
     */
    @GET("v1/vip/owner")
    fun fetchVipOwner(): Single<UserVipOwner>

    @GET("v1/vip/owner")
    fun getUserVipOwner(): Single<UserVipOwner>

    @GET("v1/rewards/daily")
    fun getUserDailyRewards(): Single<DailyRewards>

    @GET("v1/vip/rewards/daily")
    fun getVipDailyRewards(): Single<DailyRewards>

    /**
     * The string path value is URL-encoded; getRecommend("hot", 7, null) requests
     * v1/recommend/hot?section=7, leaving book_id out.
     */
    @GET("v1/recommend/{section_type}")
    fun getRecommend(@Path("section_type") sectionType: String, @Query("section") section: Int, @Query("book_id") bookId: Int?): Single<RecommendModel>

    @GET("v1/store/more/{id}")
    fun getBookStoreMore(@Path("id") id: String, @Query("section") section: Int): Single<StoreRecommendModel>

    @GET("v1/genre/{section}")
    fun getNewGenre(@Path("section") section: Int): Single<NewGenreListModel>

    /**
     * sort and categoryId are optional: listBooks("new", 1, 20, null, 3) requests
     * v1/books/new?page=1&size=20&category_id=3.
     */
    @GET("v1/books/{type}")
    fun listBooks(@Path("type") type: String, @Query("page") page: Int, @Query("size") size: Int, @Query("sort") sort: Int?, @Query("category_id") categoryId: Int?): Single<BookListModel>

    /**
     * gender may be null here and is then omitted, unlike listRankingBook, where gender is
     * required.
     */
    @GET("v1/books/hot")
    fun getBookHotList(@Query("category_id") categoryId: Int, @Query("gender") gender: Int?): Single<RecommendModel>

    /**
     * channel_id is an encoded path segment, so a value containing a space is sent with %20 in its
     * place.
     */
    @GET("v1/store/channel/{channel_id}")
    fun getExclusiveRecommend(@Path("channel_id") channelId: String, @Query("type_id") typeId: Int): Single<List<StoreRecommendModel>>

    /**
     * Example: getNewTypeStoreRecommend(2, 1) requests v1/store/type/2?sort=1 and yields a list of
     * StoreRecommendModel.
     */
    @GET("v1/store/type/{type_id}")
    fun getNewTypeStoreRecommend(@Path("type_id") typeId: Int, @Query("sort") sort: Int): Single<List<StoreRecommendModel>>

    @GET("v1/ranking/tabs")
    fun getRankingTab(@Query("key") key: Int): Single<RankingTabListModel>

    @GET("v1/ranking/books")
    fun listRankingBook(@Query("category_id") categoryId: Int?, @Query("rank_id") rankId: String, @Query("gender") gender: Int, @Query("page") page: Int, @Query("size") size: Int): Single<RankingBookListModel>

    @GET("v1/store/channels")
    fun getDiscoverChannels(): Single<List<DiscoverChannel>>

    @GET("v1/store/channel/{channel_id}/page")
    fun getChannelRecommend(@Path("channel_id") channelId: String, @Query("section") section: Int): Single<SubRecommendModel>

    @GET("v1/store/channel/{channel_id}/books")
    fun listChannelBooks(@Path("channel_id") channelId: String, @Query("page") page: Int, @Query("size") size: Int): Single<BookListModel>

    /**
     * The tag criteria go as a converted body; the answer is a paginated set of SearchBookModel.
     */
    @POST("v1/books/tags")
    fun searchByTags(@Body body: TagsSearchModel): Single<PaginationModel<SearchBookModel>>

    /**
     * Both page and type are required query values here.
     */
    @GET("v1/account/cost_books")
    fun listCostBooks(@Query("page") page: Int, @Query("type") type: Int): Single<PaginationModel<BookModel>>

    /**
     * Paged by offset and size, unlike the page-numbered account lists around it.
     */
    @GET("v1/account/unlocks")
    fun listSubscribeRecords(@Query("offset") offset: Int, @Query("size") size: Int): Single<List<model.SubscribeRecordItem>>

    @GET("v1/account/cost_detail")
    fun listCostBookDetail(@Query("page") page: Int, @Query("size") size: Int, @Query("type") type: Int): Single<PaginationModel<CostDetail>>

    @GET("v1/account/purchases")
    fun listPurchaseDetail(@Query("page") page: Int, @Query("size") size: Int): Single<PaginationModel<PurchaseDetail>>

    @GET("v1/account/premium_log")
    fun listPremiumLog(@Query("page") page: Int, @Query("size") size: Int): Single<PaginationModel<PremiumDetail>>

    @GET("v1/account/batch_subscribe")
    fun listBatchSubscribeDetail(@Query("type") type: Int, @Query("page") page: Int, @Query("size") size: Int): Single<PaginationModel<BatchSubscribeDetail>>

    @GET("v1/act/popups")
    fun getPopupActs(): Single<List<PopupAct>>

    @GET("v1/act/operation")
    fun actOperation(@Query("pop_position") popPosition: Int): Single<ActOperationListModel>

    /**
     * Paged by a string next_id plus limit rather than by page number.
     */
    @GET("v1/act/all")
    fun listActOperationAll(@Query("next_id") nextId: String, @Query("limit") limit: Int): Single<ActAllList>

    @GET("v1/welfare/sign")
    fun listWelfareSign(): Single<WelfareSign>

    /**
     * Form post: welfareSignCycleReceive(10, 2) sends amount=10&gear=2.
     */
    @FormUrlEncoded
    @POST("v1/welfare/sign")
    fun welfareSignCycleReceive(@Field("amount") amount: Int, @Field("gear") gear: Int): Single<MessageModel>

    @POST("v1/welfare/receive")
    fun welfareReceive(@Body body: WelfareReceiveModel): Single<MessageModel>

    /**
     * Posts the same body type as welfareReceive, but to a different path.
     */
    @POST("v1/welfare/reuse/receive")
    fun welfareReuseReceive(@Body body: WelfareReceiveModel): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/welfare/reuse/finish")
    fun welfareReuseFinish(@Field("id") id: Int): Single<MessageModel>

    /**
     * Example: actFinishInternal(3) posts type=3 to v1/act/finish.
     */
    @FormUrlEncoded
    @POST("v1/act/finish")
    fun actFinishInternal(@Field("type") type: Int): Single<MessageModel>

    @GET("v1/welfare/benefits")
    fun listBenefitsNewReuse(): Single<BenefitsInfoModel>

    @GET("v1/act/quick")
    fun actQuick(): Single<ActQuickMapModel>

    /**
     * A Kotlin property: Retrofit sees its getter, so each read of adsConfig builds a new Single
     * for GET v1/config/ads.
     */
    @get:GET("v1/config/ads")
    val adsConfig: Single<AdsConfigModel>

    /**
     * Each map entry becomes one query parameter; Retrofit rejects null keys or values, which the
     * non-null Map type already rules out.
     */
    @GET("v1/pay/product")
    fun getProductInfo(@QueryMap options: Map<String, String>): Single<DetailModel<PurchaseProductModel>>

    /**
     * skuDetail, source and plan are left out of the form when null; the other six fields are sent
     * on every call.
     */
    @FormUrlEncoded
    @POST("v1/pay/order")
    fun createOrder(
        @Field("sku_id") skuId: String,
        @Field("channel") channel: String,
        @Field("reward_id") rewardId: Int,
        @Field("sku_detail") skuDetail: String?,
        @Field("user_id") userId: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("source") source: Int?,
        @Field("plan") plan: Int?
    ): Single<PaymentResultModel>

    @GET("v1/pay/channels")
    fun getPaymentChannelsPayList(@QueryMap options: Map<String, String>): Single<DetailModel<PaymentChannelsPayListModel>>

    @GET("v1/pay/retain")
    fun getPaymentRetain(): Single<RetainPayment>

    @GET("v1/pay/products")
    fun getProductInfoList(@Query("channel") channel: String, @Query("source") source: String): Single<List<PurchaseProductModel>>

    /**
     * developerPayload and signature are omitted when null; here developer_payload comes before
     * user_id in the body, the reverse of verifyPurchaseExtended.
     */
    @FormUrlEncoded
    @POST("v1/pay/verify")
    fun verifyPurchase(
        @Field("package_name") packageName: String,
        @Field("sku") sku: String,
        @Field("purchase_token") purchaseToken: String,
        @Field("developer_payload") developerPayload: String?,
        @Field("user_id") userId: Int,
        @Field("signature") signature: String?
    ): Single<PaymentResultModel>

    /**
     * Adds extra_data to the verify fields; each of the three nullable fields is omitted when
     * null.
     */
    @FormUrlEncoded
    @POST("v1/pay/verify_extended")
    fun verifyPurchaseExtended(
        @Field("package_name") packageName: String,
        @Field("sku") sku: String,
        @Field("purchase_token") purchaseToken: String,
        @Field("user_id") userId: Int,
        @Field("developer_payload") developerPayload: String?,
        @Field("signature") signature: String?,
        @Field("extra_data") extraData: String?
    ): Single<PaymentResultModel>

    @FormUrlEncoded
    @POST("v1/report/book")
    fun reportBook(@Field("book_id") bookId: Int, @Field("chapter_id") chapterId: Int, @Field("type") type: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/report/chapter")
    fun reportChapter(@Field("book_id") bookId: Int, @Field("chapter_id") chapterId: Int, @Field("reason") reason: Int): Single<ComplaintChapterModel>

    @FormUrlEncoded
    @POST("v1/report/comment")
    fun reportComment(@Field("comment_id") commentId: Int, @Field("reason") reason: Int): Single<ComplaintChapterModel>

    /**
     * Each map entry becomes one form field, so the caller supplies the field names as well as the
     * values.
     */
    @FormUrlEncoded
    @POST("v1/report/chapter_issue")
    fun reportChapterIssues(@FieldMap params: Map<String, String>): Single<MessageModel>

    /**
     * Multipart body with a content part and an optional photo part that is skipped when null;
     * page_url goes in the query string and is also omitted when null.
     */
    @Multipart
    @POST("v1/report/web_error")
    fun reportWebError(@Part("content") content: RequestBody, @Query("page_url") pageUrl: String?, @Part photo: MultipartBody.Part?): Single<MessageModel>

    @GET("v1/feedback")
    fun getFeedbacks(): Single<List<model.FeedbackItem>>

    /**
     * Example: getFeedback(9) requests v1/feedback/9.
     */
    @GET("v1/feedback/{feed_id}")
    fun getFeedback(@Path("feed_id") feedId: Int): Single<model.FeedbackItem>

    @FormUrlEncoded
    @POST("v1/author/follow")
    fun followAuthor(@Field("author_id") authorId: Int, @Field("status") status: Int): Single<MessageModel>

    /**
     * The language goes as a single form field, e.g. lang=es.
     */
    @FormUrlEncoded
    @POST("v1/user/lang")
    fun setUserLang(@Field("lang") lang: String): Single<MessageModel>

    @GET("v1/share")
    fun getShareInfo(@Query("target_id") targetId: Int, @Query("type") type: Int): Single<ShareInfo>

    @GET("v1/app/update")
    fun checkUpdateNew(): Single<AppUpdateModel>

    @GET("v1/system/warn")
    fun requestSystemWarn(): Single<SystemWarnModel>

    /**
     * A null fcm leaves that field out; app_id, adid and distinct_id are always sent.
     */
    @FormUrlEncoded
    @POST("v1/app/bind")
    fun bindAppId(@Field("app_id") appId: String, @Field("adid") adId: String, @Field("distinct_id") distinctId: String, @Field("fcm") fcm: String?): Single<MessageModel>

    /**
     * Floats are written in their decimal form, so an order of 2f goes as order=2.0.
     */
    @FormUrlEncoded
    @POST("v1/shelf/add")
    fun addBookShelf(
        @Field("book_id") bookId: Int,
        @Field("type") type: Int,
        @Field("top_state") topState: Int,
        @Field("order") order: Float,
        @Field("top") top: Float,
        @Field("folder_name") folderName: String
    ): Single<MessageModel>

    /**
     * Returns the raw ResponseBody; callers must read and close it themselves, as with
     * pushBookShelfAll.
     */
    @POST("v1/shelf/sync")
    fun pushBookShelfSync(@Body body: RequestBody): Single<ResponseBody>

    @POST("v1/shelf/sync_all")
    fun pushBookShelfAll(@Body body: RequestBody): Single<ResponseBody>

    @POST("v1/shelf/put")
    fun putBookShelf(@Body body: BookShelfPutModel): Single<MessageModel>

    /**
     * Example: getBookShelf(1, "a") requests v1/shelf/1?tid=a.
     */
    @GET("v1/shelf/{library_id}")
    fun getBookShelf(@Path("library_id") libraryId: Int, @Query("tid") tid: String): Single<List<CloudBookShelfModel>>

    @GET("v1/user/motion_menu")
    fun fetchMotionMenu(): Single<List<MotionMenuModel>>

    /**
     * time is a Long form field and is sent as its decimal digits.
     */
    @FormUrlEncoded
    @POST("v1/auth/guest")
    fun loginWithUuid(@Field("uuid") uuid: String, @Field("time") time: Long): Single<UserModel>

    @POST("v1/auth/logout")
    fun logout(): Single<MessageModel>

    @GET("v1/user/me")
    fun getUserInfo(): Single<UserModel>

    @FormUrlEncoded
    @POST("v1/auth/email/code")
    fun sendEmailCode(@Field("email") email: String, @Field("type") type: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/auth/email")
    fun loginWithEmailCode(@Field("email") email: String, @Field("code") code: String): Single<UserModel>

    @FormUrlEncoded
    @POST("v1/auth/email/verify")
    fun verifyEmailCode(@Field("email") email: String, @Field("type") type: String, @Field("code") code: String): Single<MessageModel>

    /**
     * All four form fields are non-null, so every one is sent.
     */
    @FormUrlEncoded
    @POST("v1/auth/password/reset")
    fun resetPassword(@Field("email") email: String, @Field("code") code: String, @Field("password") password: String, @Field("type") type: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/auth/social")
    fun loginWithSocial(@Field("platform") platform: String, @Field("token") token: String): Single<UserModel>

    @GET("v1/user/accounts")
    fun getBindAccounts(): Single<BindMessage>

    @FormUrlEncoded
    @POST("v1/user/accounts/bind")
    fun bindAccount(@Field("platform") platform: String, @Field("token") token: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user/accounts/unbind")
    fun unbindAccount(@Field("platform") platform: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user/email/bind")
    fun bindEmail(@Field("email") email: String, @Field("code") code: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user/email/change")
    fun changeEmail(@Field("email") email: String, @Field("code") code: String): Single<MessageModel>

    @GET("v1/system/time")
    fun getServerTime(): Single<ServerTimeModel>
}
