/*
 * A menu entry with a deep link, icon, title, position and show values.
 */
package com.elritix.data.network.model

data class MotionMenuModel(
    val deepLink: String,
    val icon: String,
    val id: Int,
    val title: String,
    val position: String,
    val showType: Int,
    val showValue: String,
    val showColor: String
)
