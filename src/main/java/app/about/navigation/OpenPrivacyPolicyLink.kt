package app.about.navigation

import app.links.ExternalLinks

/**
 * Opens the privacy policy page at the given address.
 */
class OpenPrivacyPolicyLink(private val links: ExternalLinks) : (String) -> Unit {
    override fun invoke(url: String) = links.openWebPage(url)
}
