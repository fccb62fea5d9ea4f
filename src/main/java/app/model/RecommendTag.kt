package app.model

/**
 * A tag a store section shows above its books.
 */
data class RecommendTag(val name: String)
