/*
 * Declares four level methods with one shared shape. The context may be null, and the dispatcher
 * passes null to its crash logger.
 */
package app.logging

interface Logger {
	fun warn(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?)
	fun info(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?)
	fun debug(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?)
	fun error(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?)
}
