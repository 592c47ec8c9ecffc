package dates

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

object DateParser {
    /**
     * Reads an ISO-8601 date-time. One with an offset (or Z) is taken as written; one without is
     * read in [timeZoneId], as is a date alone (at the start of that day). Null or unreadable text
     * gives null.
     */
    fun parseIsoDate(value: String?, timeZoneId: String): Date? {
        if (value == null) return null
        val zone = ZoneId.of(timeZoneId)
        val instant = runCatching { OffsetDateTime.parse(value).toInstant() }
            .recoverCatching { LocalDateTime.parse(value).atZone(zone).toInstant() }
            .recoverCatching { LocalDate.parse(value).atStartOfDay(zone).toInstant() }
            .getOrNull()
        return instant?.let { Date.from(it) }
    }
}
