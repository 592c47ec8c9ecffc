/*
 * Abstracts leaving the app: opening links, sending email and closing the screen.
 */
package app.links

import email.EmailAddress

interface ExternalLinks {
    fun openUrl(url: String)
    fun sendEmail(email: EmailAddress)
    fun openWebPage(url: String)
    fun dismiss()
}
