package app.appversion

/**
 * Gives the version of the installed app, as the user sees it.
 */
interface AppVersionProvider {
    fun getAppVersion(): String
}
