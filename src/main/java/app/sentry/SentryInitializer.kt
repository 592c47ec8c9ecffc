/*
 * Starts Sentry for the application with environment and release taken from one call to the config
 * provider, then tags the scope with the product version.
 */
package app.sentry

import android.app.Application
import com.belronex.core.data.model.sentry.SentryConfig
import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid

class SentryInitializer(
    private val application: Application,
    private val configProvider: () -> SentryConfig,
) : Initializer {

    override fun init() {
        val config = configProvider()
        val environment = config.environment
        val productVersion = config.productVersion
        SentryAndroid.init(
            application,
            AndroidLogger(),
        ) { options ->
            options.environment = environment
            options.release = productVersion
        }
        // Runs after SentryAndroid.init so that the hub being configured is the one that init set
        // up.
        Sentry.getCurrentHub().configureScope { scope ->
            scope.setTag("product_version", config.productVersion)
        }
    }
}
