package app.logging

/**
 * Severity of a log entry, named as in syslog.
 */
enum class LogLevel {
	DEBUG,
	INFORMATIONAL,
	WARNING,
	ERROR,
}
