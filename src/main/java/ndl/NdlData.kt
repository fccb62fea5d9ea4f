package ndl

/**
 * The new user's deep link the server found for this install; an empty link means none.
 */
data class NdlData(val code: Int, val link: String, val oaid: String)
