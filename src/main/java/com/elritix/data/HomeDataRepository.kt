package com.elritix.data

// The home repository under the name the end page gives it.
typealias HomeDataRepository = RecommendDataRepository
