package cn

/** The message shown under a code field; null text shows none. */
data class ValidationStatusMessage(val message: String?)
