package navigation

// The same classes under the names this package gives them.
typealias DeepLinkHandler = deeplink.DeepLinkHandler
