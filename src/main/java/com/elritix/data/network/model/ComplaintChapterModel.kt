/*
 * A chapter complaint's reply, which holds only its meta code and description.
 */
package com.elritix.data.network.model

data class ComplaintChapterModel(val meta: Meta) {
    data class Meta(val code: Int, val desc: String)
}
