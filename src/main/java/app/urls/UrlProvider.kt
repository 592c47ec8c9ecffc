package app.urls

/**
 * The provider of a linked page's address, under the package of the providers.
 */
typealias UrlProvider = links.UrlProvider
