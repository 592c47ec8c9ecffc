package navigator

import android.app.Application
import android.content.Intent
import android.net.Uri

/**
 * Opens an address in the app that the device chooses for it, such as the browser.
 */
class UrlLauncher(private val context: Application) {

    fun launch(url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
