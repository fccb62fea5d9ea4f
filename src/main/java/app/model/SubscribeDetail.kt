package app.model

// The price of a chosen run of chapters, as the batch-unlock screen shows it.
typealias SubscribeDetail = BatchSubscribeInfo
