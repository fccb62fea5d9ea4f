package app.model

/**
 * Pairs a title with its list of genre items.
 */
data class NewGenreGroup(
    val item: List<NewGenreItem>,
    val title: String
)
