/*
 * ChapterData declares no fields or methods, so it carries no data.
 */
package app.model

class ChapterData
