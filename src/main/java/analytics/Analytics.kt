package analytics

/** Sends an analytics event. */
interface Analytics {
    fun track(event: Any)
}

/** Where analytics events end up. */
interface AnalyticsSink
