package settings

import android.content.res.Resources
import com.belronex.taxis1010.R
import java.time.Duration

/** How far ahead a ride can be booked for later: at least the minimum lead time, at most the maximum. */
class PrebookSettingsProvider(private val resources: Resources) {
    val minimumLeadTime: Duration get() = Duration.ofMinutes(resources.getInteger(R.integer.prebook_minimum_lead_minutes).toLong())

    val maximumLeadTime: Duration get() = Duration.ofDays(resources.getInteger(R.integer.prebook_maximum_lead_days).toLong())
}
