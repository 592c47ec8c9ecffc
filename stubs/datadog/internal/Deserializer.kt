/*
 * Stand-in for the Datadog SDK's deserializer contract (not served here).
 */
package com.datadog.android.core.internal.persistence

interface Deserializer<P : Any, R : Any> {
    fun deserialize(model: P): R?
}
