/*
 * Collects four option lists, for tags, statuses, sorts and VIP choices, in one immutable value.
 */
package app.book.model

data class SearchFilter(
    val tags: List<TagItem>,
    val status: List<StatusItem>,
    val sort: List<SortItem>,
    val isVipBook: List<IsVipBook>
)
