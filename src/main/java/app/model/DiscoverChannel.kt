package app.model

/**
 *  发现栏目的栏目结构
 */
data class DiscoverChannel(val channelId: String, var name: String)
