/*
 * Stand-in for the app's Crashlytics logger; Firebase Crashlytics is not served here. Entries go to
 * android.util.Log under their own tag; nothing is sent off this machine.
 */
package core

import android.util.Log
import app.logging.Logger
import app.logging.LoggingContext

class CrashlyticsLogger : Logger {
	override fun warn(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
		Log.w(tag, message, throwable)
	}

	override fun info(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
		Log.i(tag, message, throwable)
	}

	override fun debug(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
		Log.d(tag, message, throwable)
	}

	override fun error(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
		Log.e(tag, message, throwable)
	}
}
