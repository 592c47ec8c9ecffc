package flowerrors

/** The flow's screen can't be opened. */
class FlowUnavailableException(message: String, cause: Throwable) : Exception(message, cause)
