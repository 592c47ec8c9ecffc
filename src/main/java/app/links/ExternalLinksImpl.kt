/*
 * Sends both URL methods to the same URL launcher, email to the email launcher, and dismissal to
 * finishing the host activity.
 */
package app.links

import activityhost.ActivityHost
import email.EmailAddress
import navigator.EmailLauncher
import navigator.UrlLauncher

class ExternalLinksImpl(
    private val activityProvider: ActivityHost,
    private val urlLauncher: UrlLauncher,
    private val emailLauncher: EmailLauncher
) : ExternalLinks {

    override fun openUrl(url: String) {
        urlLauncher.launch(url)
    }

    override fun sendEmail(email: EmailAddress) {
        emailLauncher.launch(email)
    }

    override fun openWebPage(url: String) {
        urlLauncher.launch(url)
    }

    override fun dismiss() {
        // Does nothing when no activity is attached.
        activityProvider.activity?.finish()
    }
}
