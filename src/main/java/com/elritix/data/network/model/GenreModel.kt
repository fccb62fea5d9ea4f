/*
 * A genre entry: name, target class id, class type, image and section.
 */
package com.elritix.data.network.model

data class GenreModel(
    val name: String,
    val targetClassId: String,
    val classType: Int,
    val imageUrl: String,
    val section: Int
)
