package app.logging

import result.DataResult

/** Returns the id of the loaded user account, or null when loading fails. */
suspend fun StripeLoggingHelper.loggingId(): String? {
	// Passes false to getUserAccount; any non-success result yields null.
	return when (val result = loggerProvider.getUserAccount(false)) {
		is DataResult.Success -> result.value.id
		else -> null
	}
}
