package app.model

/**
 * data   月票数据
 */

data class VoteMonTicket(
    val bookMonthTicket: String,
    //书本月票剩余
    val userMonthTicket: Int//书本个人月票

)
