package app.logging

import mapping.asMap

/**
 * Logger whose underlying instance is built lazily on first use, so construction alone does no
 * setup.
 */
class RemoteLogger : Logger {

	private val loggerLazy = lazy {
		// Registers the logs feature, then builds a logger without logcat output, network info, trace or RUM bundling.
		val eventMapper = i8.c_2<r8.a_2>()
		var logsFeature: l8.a_2? = null
		val sdkCore = z6.b_2.a(null) as c7.d_2
		sdkCore.e(l8.a_2(sdkCore, null, eventMapper))
		// Set after the feature is registered, so it applies once the core exists.
		z6.b_2.c = 3
		val builder = k8.a_2.a_3()
		builder.c = false
		builder.b = false
		builder.d = false
		builder.e = false
		val builderCore = builder.a_6
		val featureScope = builderCore.f("logs")
		if (featureScope != null) {
			logsFeature = featureScope.b() as l8.a_2?
		}
		// Remote sending is on only when the builder's sample rate is above zero.
		val remoteLogsEnabled = builder.f > 0.0f
		val fallbackServiceName = "unknown"
		// With both remote sending and the builder's b flag on, a composite handler writes to
		// both; with neither, a fallback handler is used.
		val handler: o8.g_2 = if (remoteLogsEnabled && builder.b) {
			o8.a_2(arrayOf<o8.g_2>(builder.a(builderCore, logsFeature), o8.h_2(builderCore.d() ?: fallbackServiceName)))
		} else if (remoteLogsEnabled) {
			builder.a(builderCore, logsFeature)
		} else if (builder.b) {
			o8.h_2(builderCore.d() ?: fallbackServiceName)
		} else {
			a30.a_2()
		}
		// These three tags are attached to every entry from this logger.
		k8.a_2(handler).apply {
			a("human-readable-id", "samplecabs")
			a("booking-channel-id", "00000000-0000-0000-0000-000000000000")
			a("product-version-name", "4.9.0")
		}
	}
	private val logger by loggerLazy

	/**
	 * Tags persist on the shared logger, so a null field must remove its tag or a previous user's
	 * or booking's value would stick to later entries.
	 */
	private fun applyContextTags(context: LoggingContext?) {
		context?.latestActiveBookingId?.let { logger.a("latest-active-booking-id", it) } ?: logger.c.remove("latest-active-booking-id")
		context?.userId?.let { logger.a("user-id", it) } ?: logger.c.remove("user-id")
	}

	/**
	 * Tags are applied before sending so this entry carries the current context; a null tag prints
	 * as "null: message".
	 */
	override fun warn(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
		applyContextTags(context)
		// Priority numbers follow Android's Log levels: 5 warn, 4 info, 3 debug, 6 error.
		k8.a_2.b(logger, 5, "$tag: $message", throwable, context?.asMap().orEmpty())
	}

	override fun info(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
		applyContextTags(context)
		k8.a_2.b(logger, 4, "$tag: $message", throwable, context?.asMap().orEmpty())
	}

	override fun debug(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
		applyContextTags(context)
		k8.a_2.b(logger, 3, "$tag: $message", throwable, context?.asMap().orEmpty())
	}

	override fun error(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
		applyContextTags(context)
		k8.a_2.b(logger, 6, "$tag: $message", throwable, context?.asMap().orEmpty())
	}
}
