package mapper

import app.model.Subscription
import com.elritix.data.network.model.BookSubscriptionModel

/**
 * The server sends no time limit, so limitTime is 0.
 */
fun toSubscription(model: BookSubscriptionModel): Subscription =
    Subscription(allSubscribed = model.wholeSubscription, limitTime = 0L, chapterIds = model.chapterIds)
