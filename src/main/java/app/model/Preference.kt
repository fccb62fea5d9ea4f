/*
 * Wraps one list of BookSummary values in a single immutable object.
 */
package app.model

data class Preference(
    val list:List<BookSummary>
)
