package source

/**
 * A store's remote service holder and its cache.
 */
interface DataSource {
    val remote: Any
    val cache: Any
}
