package datetime

import formatting.LocationStatusProvider
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Writes an ISO date and time in [pattern] (the date or the time of day of a ride). */
class TimeFormatterImpl(private val pattern: String) : LocationStatusProvider {
    override fun format(dateTime: String): String =
        runCatching { OffsetDateTime.parse(dateTime).format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault())) }.getOrDefault("")
}
