package logging

import app.logging.AppLog

/** The app's log, under the names the offer screen calls; [report] sends the entry on. */
object AppLogger {
    fun info(tag: String?, message: String, report: Boolean = false) = AppLog.info(tag, message)

    fun error(tag: String?, message: String, report: Boolean = false) = AppLog.error(tag, message, logRemote = report)
}
