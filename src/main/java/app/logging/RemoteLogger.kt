/*
 * Sends log entries to Datadog through a logger that is built on first use. Before logging, each
 * level method copies the booking and user ids from the given context onto that shared logger as
 * attributes. It then logs the text as "tag: message", with the context fields as extra
 * attributes. Attributes stay on the logger between calls, so every call has to set or clear them
 * first.
 */
package app.logging

import com.datadog.android.Datadog
import com.datadog.android.api.feature.FeatureSdkCore
import com.datadog.android.event.NoOpEventMapper
import com.datadog.android.log.Logger as DatadogLogger
import com.datadog.android.log.internal.LogsFeature
import com.datadog.android.log.internal.logger.CombinedLogHandler
import com.datadog.android.log.internal.logger.LogHandler
import com.datadog.android.log.internal.logger.LogcatLogHandler
import com.datadog.android.log.internal.logger.NoOpLogHandler
import com.datadog.android.log.model.LogEvent
import mapping.asMap

class RemoteLogger : Logger {

	/**
	 * Runs once, on the first access of logger, so constructing a RemoteLogger does no Datadog
	 * work.
	 */
	private val loggerLazy = lazy {
		// Registers the logs feature, then builds a logger without logcat output, network info, trace or RUM bundling.
		val eventMapper = NoOpEventMapper<LogEvent>()
		var logsFeature: LogsFeature? = null
		val sdkCore = Datadog.getInstance(null) as FeatureSdkCore
		sdkCore.registerFeature(LogsFeature(sdkCore, null, eventMapper))
		Datadog.setVerbosity(3)
		val builder = DatadogLogger.Builder()
		builder.networkInfoEnabled = false
		builder.logcatLogsEnabled = false
		builder.bundleWithTraceEnabled = false
		builder.bundleWithRumEnabled = false
		val builderCore = builder.sdkCore
		// Looks up the logs feature through the builder's core so it can be handed to the Datadog
		// handler. It stays null if no feature named "logs" is found.
		val featureScope = builderCore.getFeature("logs")
		if (featureScope != null) {
			logsFeature = featureScope.unwrap<LogsFeature>()
		}
		// Remote sending counts as on only when the builder's sample rate is above zero. Logcat
		// output was switched off above, so the choice below ends with either the Datadog handler
		// or the no-op one.
		val remoteLogsEnabled = builder.sampleRate > 0.0f
		val fallbackServiceName = "unknown"
		// With both remote sending and the builder's logcat flag on, a composite handler writes to
		// both; with neither, a fallback handler is used.
		val handler: LogHandler = if (remoteLogsEnabled && builder.logcatLogsEnabled) {
			CombinedLogHandler(*arrayOf<LogHandler>(builder.buildDatadogHandler(builderCore, logsFeature), LogcatLogHandler(builderCore.service ?: fallbackServiceName)))
		} else if (remoteLogsEnabled) {
			builder.buildDatadogHandler(builderCore, logsFeature)
		} else if (builder.logcatLogsEnabled) {
			LogcatLogHandler(builderCore.service ?: fallbackServiceName)
		} else {
			NoOpLogHandler
		}
		// These three attributes are the same for every entry. The per-call ones are set in
		// applyContextTags.
		DatadogLogger(handler).apply {
			addAttribute("human-readable-id", "samplecabs")
			addAttribute("booking-channel-id", "00000000-0000-0000-0000-000000000000")
			addAttribute("product-version-name", "4.9.0")
		}
	}
	private val logger by loggerLazy

	/**
	 * Attributes persist on the shared logger, so a missing id is removed rather than skipped.
	 * Otherwise the booking or user id from an earlier call would stick to this entry.
	 */
	private fun applyContextTags(context: LoggingContext?) {
		context?.latestActiveBookingId?.let { logger.addAttribute("latest-active-booking-id", it) } ?: logger.removeAttribute("latest-active-booking-id")
		context?.userId?.let { logger.addAttribute("user-id", it) } ?: logger.removeAttribute("user-id")
	}

	override fun warn(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
		applyContextTags(context)
		// Level numbers match Android's Log priorities: 3 is debug, 4 info, 5 warn and 6 error. A
		// null context sends an empty attribute map.
		logger.log(5, "$tag: $message", throwable, context?.asMap().orEmpty())
	}

	override fun info(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
		applyContextTags(context)
		logger.log(4, "$tag: $message", throwable, context?.asMap().orEmpty())
	}

	override fun debug(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
		applyContextTags(context)
		logger.log(3, "$tag: $message", throwable, context?.asMap().orEmpty())
	}

	override fun error(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
		applyContextTags(context)
		logger.log(6, "$tag: $message", throwable, context?.asMap().orEmpty())
	}
}
