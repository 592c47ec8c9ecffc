/*
 * Stand-in for the Datadog Android SDK (com.datadog.android), which is not served here. Only the
 * members the app's RemoteLogger calls. Nothing is sent anywhere: the "remote" handler keeps no
 * connection, and log entries stay in this process (the logcat handler writes to android.util.Log).
 */
package com.datadog.android

import com.datadog.android.api.feature.FeatureSdkCore
import com.datadog.android.api.feature.SdkCoreStandIn

object Datadog {
    private val cores = mutableMapOf<String?, FeatureSdkCore>()

    private var verbosity: Int = Int.MAX_VALUE

    @Synchronized
    fun getInstance(instanceName: String? = null): FeatureSdkCore =
        cores.getOrPut(instanceName) { SdkCoreStandIn(instanceName ?: "default") }

    fun setVerbosity(level: Int) {
        verbosity = level
    }
}
