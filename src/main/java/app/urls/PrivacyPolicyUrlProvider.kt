/*
 * Builds the localized privacy policy link by formatting the privacy_policy_url string resource.
 * The format arguments are a brand name, a domain and the device's language code, such as "en".
 */
package app.urls

import android.app.Application
import android.content.Context
import app.config.AppConfig
import com.belronex.taxis1010.R
import java.util.Locale

class PrivacyPolicyUrlProvider(
    context: Application,
    private val appConfig: AppConfig
) : UrlProvider {
    private val context: Context = context

    override fun getUrl(): String {
        appConfig.getEnvironment()
        val domain = if ("prod" == "dev") "dev" else "com"
        appConfig.getBrand()
        // The language is taken from the default locale on every call, so the link follows the
        // device's current language setting.
        return context.getString(
            R.string.privacy_policy_url,
            "exampletaxi",
            domain,
            Locale.getDefault().language,
        )
    }
}
