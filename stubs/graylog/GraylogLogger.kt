/*
 * Stand-in for the Graylog logger of the app's core library, whose server is not here. Entries are
 * written to android.util.Log under the tag "Graylog"; nothing is sent off this machine.
 */
package com.belronex.core.logger

import android.util.Log
import app.logging.LogLevel
import app.logging.LoggingContext

object GraylogLogger {
    fun log(tag: String?, message: String, level: LogLevel, context: LoggingContext) {
        val priority = when (level) {
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFORMATIONAL -> Log.INFO
            LogLevel.WARNING -> Log.WARN
            LogLevel.ERROR -> Log.ERROR
        }
        Log.println(priority, "Graylog", "$tag: $message [user=${context.userId}, booking=${context.latestActiveBookingId}, time=${context.deviceTime}]")
    }
}
