/*
 * One operation item with a start and end time and two FloatArray rects.
 */
package com.elritix.data.network.model

/**
 * Because this data class holds arrays, equals compares cancelRect and confirmRect by reference,
 * not by content.
 */
data class ActOperationModel(
    val id: Int,
    val title: String,
    val desc: String,
    val url: String,
    val groupId: Int,
    val startTime: Long,
    val endTime: Long,
    val updateTime: Long,
    val popPosition: Int,
    val popType: Int,
    val popRelationId: Int,
    val image: String,
    val cancelRect: FloatArray,
    val confirmRect: FloatArray,
    val type: Int
)
