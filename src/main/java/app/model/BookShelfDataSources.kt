package app.model

/**
 * A book with the user's reading state of it.
 */
data class BookShelfDataSources(val book: Book, val extension: BookExtension)
