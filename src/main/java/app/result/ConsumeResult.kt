package app.result

/**
 * What consuming a pending value gives: only that it was consumed.
 */
object ConsumeResult
