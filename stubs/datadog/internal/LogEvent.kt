/*
 * Stand-in for Datadog's log event model (not served here).
 */
package com.datadog.android.log.model

class LogEvent
