/*
 * Holds one cover string, vert, and equality compares only that string.
 */
package app.model

data class CoverInfo(val vert: String)
