package repository

// The same interface under the name the end page gives it.
typealias HomeRepository = RecommendRepository
