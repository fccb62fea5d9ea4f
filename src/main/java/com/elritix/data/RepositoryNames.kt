package com.elritix.data

// The names RepositoryProvider and its callers give these repositories.
typealias BookShelfRepository = BookShelfDataRepository

typealias SystemDataRepository = SystemLocalSource
