package app.model

import app.book.model.TagItem

/**
 * Bundles the tag, status and sort option lists into one immutable value.
 */
data class SearchFilter(
    val tags: List<TagItem>,
    val status: List<StatusItem>,
    val sort: List<SortItem>
)
