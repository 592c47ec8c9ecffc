package app.logging

import core.CrashlyticsLogger

class AppLog {

	/**
	 * One dispatcher per process, shared by every call site.
	 */
	companion object LogFunctions {
		private val dispatcher = LogDispatcher(
			crashlyticsLogger = CrashlyticsLogger(),
			remoteLogger = RemoteLogger()
		)

		/**
		 * Unlike the other entry points, the throwable here has the type net.openid.appauth.AuthorizationException
		 * rather than Throwable.
		 */
		fun debug(tag: String?, message: String, throwable: net.openid.appauth.AuthorizationException? = null, logRemote: Boolean = false) = dispatcher.debug(tag, message, throwable, logRemote)

		/**
		 * Info never goes to the remote logger and takes no throwable.
		 */
		fun info(tag: String?, message: String) = dispatcher.info(tag, message)

		fun warn(tag: String?, message: String, throwable: Throwable? = null, logRemote: Boolean = false) = dispatcher.warning(tag, message, throwable, logRemote)

		fun error(tag: String?, message: String, throwable: Throwable? = null, logRemote: Boolean = false) = dispatcher.error(tag, message, throwable, logRemote)

		/** Debug entries under the names that some callers use. */
		fun log(tag: String?, message: String, throwable: Throwable? = null, logRemote: Boolean = false) = dispatcher.debug(tag, message, throwable, logRemote)

		fun logInfo(tag: String?, message: String) = dispatcher.info(tag, message)

		fun logError(tag: String?, message: String, throwable: Throwable? = null, logRemote: Boolean = false) = dispatcher.error(tag, message, throwable, logRemote)

		/** The context that entries are sent with. */
		val attributes: LoggingContext get() = dispatcher.context
	}
}
