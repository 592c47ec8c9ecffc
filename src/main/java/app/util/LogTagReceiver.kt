package app.util

/**
 * The tag that log lines about this object carry: the simple name of its class.
 */
fun Any.logTag(): String = logTag(this)
