/*
 * Stand-in for the Datadog logs feature, logger and log handlers (not served here). The upload
 * handler sends nothing off this machine: it drops the entry; the logcat handler writes to
 * android.util.Log.
 */
package com.datadog.android.log

import com.datadog.android.Datadog
import com.datadog.android.api.feature.FeatureSdkCore
import com.datadog.android.log.internal.LogsFeature
import com.datadog.android.log.internal.logger.NoOpLogHandler
import com.datadog.android.log.internal.logger.LogHandler
import java.util.concurrent.ConcurrentHashMap

class Logger(private val handler: LogHandler) {
    private val attributes = ConcurrentHashMap<String, Any?>()

    fun addAttribute(key: String, value: String) {
        attributes[key] = value
    }

    fun removeAttribute(key: String) {
        attributes.remove(key)
    }

    fun log(priority: Int, message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        handler.handleLog(priority, message, throwable, this.attributes + attributes)
    }

    class Builder(val sdkCore: FeatureSdkCore = Datadog.getInstance()) {
        var networkInfoEnabled = false
        var logcatLogsEnabled = false
        var bundleWithTraceEnabled = true
        var bundleWithRumEnabled = true
        var sampleRate = 100.0f

        /** The SDK's upload handler; here entries meant for upload are dropped, nothing leaves. */
        fun buildDatadogHandler(sdkCore: FeatureSdkCore, logsFeature: LogsFeature?): LogHandler = NoOpLogHandler
    }
}
