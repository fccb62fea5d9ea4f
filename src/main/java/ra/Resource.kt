/*
 * Pairs a ResourceState with data, which may be null in any state.
 */
package ra

class Resource<T>(val state: ResourceState, val data: T?)
