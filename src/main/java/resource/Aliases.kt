package resource

// The same classes under the names this package gives them.
typealias Resource<T> = ra.Resource<T>
typealias ResourceState = ra.ResourceState
