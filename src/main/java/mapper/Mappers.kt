package mapper

import com.elritix.data.network.model.BookTopicListModel
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.search.network.model.SearchBookModel

fun BookTopicListModel.Topic.toBookTopic() = ModelMappers.toBookTopic(this)

fun PurchaseWithBannerModel.Banner.toLinkBanner() = ModelMappers.toLinkBanner(this)

fun PaymentChannelModel.toPaymentChannel() = ModelMappers.toPaymentChannel(this)

fun PaymentResultModel.toPaymentResult() = ModelMappers.toPaymentResult(this)

fun PurchaseProductModel.toPurchaseProduct() = ModelMappers.toPurchaseProduct(this)

fun RecentCollectModel.toRecentCollect() = ModelMappers.toRecentCollect(this)

fun RecommendModel.toRecommend() = ModelMappers.toRecommend(this)

fun Recommend2Model.toRecommend2() = ModelMappers.toRecommend2(this)

fun StoreRecommendModel.toRecommend3() = ModelMappers.toRecommend3(this)

fun SearchBookModel.toSearchBook() = ModelMappers.toSearchBook(this)
