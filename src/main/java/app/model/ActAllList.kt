/*
 * Pairs a list of ActAll records with an integer nextId value.
 */
package app.model

data class ActAllList (
    val list: List<ActAll>,
    val nextId: Int
)
