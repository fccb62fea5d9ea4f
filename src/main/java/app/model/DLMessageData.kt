/*
 * Holds message categories and messages; both lists default to empty.
 */
package app.model

data class DLMessageData(
    /**
     * 消息分类
     */
    val typeList: List<MessageTypeList> = listOf(),
    /**
     * 消息列表
     */
    val list: List<DLMessage> = listOf()
)
