package app.model

/**
 * None of the three lists has a default, so every one must be supplied, even if empty.
 */
data class SearchFilter(
    val tags: List<FilterTag>,
    val status: List<StatusItem>,
    val sort: List<SortItem>
)
