/*
 * A generic wrapper for a response whose payload sits under detail.
 */
package com.elritix.data.network.model

data class DetailModel<T>(val detail: T)
