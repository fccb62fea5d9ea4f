/*
 * An app update offer: version, link, description and a force flag.
 */
package com.elritix.data.network.model

data class AppUpdateModel(
    val versionCode: Int,
    val versionName: String,
    val url: String,
    val desc: String,
    val force: Boolean
)
