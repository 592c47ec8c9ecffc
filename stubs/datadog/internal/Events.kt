/*
 * Stand-in for Datadog's event mapper and log event types (not served here).
 */
package com.datadog.android.event

interface EventMapper<T : Any> {
    fun map(event: T): T?
}

class NoOpEventMapper<T : Any> : EventMapper<T> {
    override fun map(event: T): T = event
}
