package actions

import java.time.ZonedDateTime

/** The date picker as a date step is handed it: the earliest and the latest date, then the picked one. */
typealias DatePickerAdapter = suspend (ZonedDateTime?, ZonedDateTime?) -> Any?

/** The time picker as a date step is handed it: the picked date, then the picked time. */
typealias TimePickerAdapter = suspend (ZonedDateTime?) -> Any?
