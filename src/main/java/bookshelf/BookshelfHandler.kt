package bookshelf

/**
 * Marks a bookshelf handler; the code calls nothing on it.
 */
interface BookshelfHandler
