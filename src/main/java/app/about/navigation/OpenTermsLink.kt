package app.about.navigation

import app.links.ExternalLinks

/**
 * Opens the terms and conditions page at the given address.
 */
class OpenTermsLink(private val links: ExternalLinks) : (String) -> Unit {
    override fun invoke(url: String) = links.openWebPage(url)
}
