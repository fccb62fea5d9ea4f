/*
 * Holds one reward task's display, reward and progress values as read-only properties. It also has
 * a mutable enabled flag that starts false and is set after construction.
 */
package app.model

/**
 * The constructor does no checks, so progress may exceed max, and the node progress fields need
 * not agree with each other.
 */
data class BenefitItem(
    val id: Int,
    val unit: String,
    val rewardValue: Int,
    val statusCode: String,
    val taskName: String,
    val desc: String,
    val icon: String,
    val max: Int,
    val progress: Int,
    val progressUnit: String,
    val actionName: String,
    val action: String,
    val adType: Int,
    val adId: String,
    val url: String,
    val deepLink: String,
    val taskType: Int,
    val groupId: Int,
    val taskReuseNum: Int,
    val taskFinishNum: Int,
    val taskSeconds: Long,
    val nextNodeRealMax: Int,
    val preNodeProgress: Int,
    val preNodeRealMax: Int,
    val nextNodeProgress: Int,
    val nextStatusCode: String
) {
    // Mutable state kept outside the constructor, so it is not part of equals/hashCode/toString/copy.
    var enabled: Boolean = false
}
