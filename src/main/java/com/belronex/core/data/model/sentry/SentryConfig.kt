/*
 * Groups four non-null strings: environment, readable id, product version and client version.
 */
package com.belronex.core.data.model.sentry

data class SentryConfig(
    val environment: String,
    val humanReadableId: String,
    val productVersion: String,
    val clientVersion: String,
)
