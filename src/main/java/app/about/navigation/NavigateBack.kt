package app.about.navigation

import app.links.ExternalLinks

/**
 * Leaves the about screen.
 */
class NavigateBack(private val links: ExternalLinks) : () -> Unit {
    override fun invoke() = links.dismiss()
}
