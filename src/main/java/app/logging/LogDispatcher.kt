/*
 * Sends every log call to the crash logger and to the Graylog logger, and also to the remote
 * logger when logRemote is set. The info method takes no logRemote, so info entries never go
 * remote. Before writing, each level method stamps the shared context with the current device
 * time, so the remote and Graylog entries carry the moment of the call.
 */
package app.logging

import com.belronex.core.logger.GraylogLogger
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class LogDispatcher(
	private val crashlyticsLogger: Logger,
	private val remoteLogger: RemoteLogger,
) {
	/**
	 * refreshContext replaces this with a copy on every call rather than changing it, so a reader
	 * always gets the most recent stamped value.
	 */
	var context = LoggingContext()
		private set

	private fun refreshContext() {
		context = context.copy(deviceTime = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
	}

	fun debug(tag: String?, message: String, throwable: Throwable? = null, logRemote: Boolean = false) {
		refreshContext()
		// The crash logger always gets a null context. Only the remote and Graylog sinks get the
		// stamped one.
		crashlyticsLogger.debug(tag, message, throwable, null)
		if (logRemote) {
			remoteLogger.debug(tag, message, throwable, context)
		}
		GraylogLogger.log(tag, message, LogLevel.DEBUG, context)
	}

	fun info(tag: String?, message: String, throwable: Throwable? = null) {
		refreshContext()
		crashlyticsLogger.info(tag, message, throwable, null)
		GraylogLogger.log(tag, message, LogLevel.INFORMATIONAL, context)
	}

	fun warning(tag: String?, message: String, throwable: Throwable? = null, logRemote: Boolean = false) {
		refreshContext()
		crashlyticsLogger.warn(tag, message, throwable, null)
		if (logRemote) {
			remoteLogger.warn(tag, message, throwable, context)
		}
		GraylogLogger.log(tag, message, LogLevel.WARNING, context)
	}

	fun error(tag: String?, message: String, throwable: Throwable? = null, logRemote: Boolean = false) {
		refreshContext()
		crashlyticsLogger.error(tag, message, throwable, null)
		if (logRemote) {
			remoteLogger.error(tag, message, throwable, context)
		}
		GraylogLogger.log(tag, message, LogLevel.ERROR, context)
	}
}
