package app.appversion.data

import android.app.Application
import app.appversion.AppVersionProvider

/**
 * Reads the version name of the installed package.
 */
class DefaultAppVersionProvider(private val context: Application) : AppVersionProvider {

    override fun getAppVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
