/*
 * Stand-in for Datadog's logs feature, event mapper and log event (not served here).
 */
package com.datadog.android.log.internal

import com.datadog.android.api.feature.Feature
import com.datadog.android.api.feature.FeatureSdkCore
import com.datadog.android.event.EventMapper
import com.datadog.android.log.model.LogEvent

class LogsFeature(
    private val sdkCore: FeatureSdkCore,
    private val customEndpointUrl: String?,
    private val eventMapper: EventMapper<LogEvent>,
) : Feature {
    override val name: String = "logs"
}
