/*
 * Stand-in for the Datadog SDK's logger of its own faults (not served here), with the levels and
 * targets the app names.
 */
package com.datadog.android.api

interface InternalLogger {
    enum class Level { ERROR }

    enum class Target { MAINTAINER, TELEMETRY }

    fun log(level: Level, targets: List<Target>, messageBuilder: () -> String, throwable: Throwable? = null)
}
