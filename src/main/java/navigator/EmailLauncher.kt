package navigator

import android.app.Application
import android.content.Intent
import android.net.Uri
import email.EmailAddress

/**
 * Opens the device's mail app with the email written out, for the user to send.
 */
class EmailLauncher(private val context: Application) {

    fun launch(email: EmailAddress) =
        context.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(email.address))
                .putExtra(Intent.EXTRA_SUBJECT, email.subject)
                .putExtra(Intent.EXTRA_TEXT, email.body)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
}
