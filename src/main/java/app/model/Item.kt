/*
 * Holds one tag entry: a selection flag, section id, title, type and value.
 */
package app.model

data class Item(
        val isSelect: Int,
        val sectionId: Int,
        val tagTitle: String,
        val tagType: Int,
        val tagValue: String
)
