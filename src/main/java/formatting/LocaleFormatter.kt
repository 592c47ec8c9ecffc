package formatting

import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date

object LocaleFormatter {
    /**
     * The moment [date] in [zone], or in the device's zone when none is given.
     */
    fun toZonedDateTime(date: Date, zone: ZoneId?): ZonedDateTime =
        date.toInstant().atZone(zone ?: ZoneId.systemDefault())
}
