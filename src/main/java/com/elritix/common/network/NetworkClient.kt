/*
 * Makes a service instance from an interface class; NetworkConfig implements it.
 */
package com.elritix.common.network

interface NetworkClient {
    fun <T> createService(service: Class<T>): T
}
