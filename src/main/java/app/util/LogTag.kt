package app.util

/**
 * The tag that log lines about [owner] carry: the simple name of its class.
 */
fun logTag(owner: Any): String = owner.javaClass.simpleName
