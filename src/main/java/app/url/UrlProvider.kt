package app.url

/**
 * The provider of a linked page's address, under the package that its callers import.
 */
typealias UrlProvider = links.UrlProvider
