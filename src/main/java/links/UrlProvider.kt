package links

/**
 * Gives the address of a page that the app links to.
 */
fun interface UrlProvider {
    fun getUrl(): String
}
