/*
 * Stand-in for Datadog's log handlers and logs feature (not served here). No handler sends anything
 * off this machine.
 */
package com.datadog.android.log.internal.logger

import android.util.Log

interface LogHandler {
    fun handleLog(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>)
}

class CombinedLogHandler(private vararg val handlers: LogHandler) : LogHandler {
    override fun handleLog(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        handlers.forEach { it.handleLog(level, message, throwable, attributes) }
    }
}

class LogcatLogHandler(private val serviceName: String) : LogHandler {
    override fun handleLog(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        Log.println(level, serviceName, if (throwable == null) message else "$message\n${Log.getStackTraceString(throwable)}")
    }
}

object NoOpLogHandler : LogHandler {
    override fun handleLog(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) = Unit
}
