/*
 * Stand-in for the Datadog SDK's persistence contracts (not served here): what reads a stored model
 * back, and what a model is written through.
 */
package com.datadog.android.core.internal.persistence

interface Deserializer<P : Any, R : Any> {
    fun deserialize(model: P): R?
}

interface DataWriter<T : Any>
