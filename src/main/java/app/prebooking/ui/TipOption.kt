package app.prebooking.ui

import android.app.Application
import app.bookingdate.PlacedBookingDateSaver
import core.AppConfig
import datetime.DateTimePickerDefaultsProvider
import datetimepicker.DateTimePickerViewModel
import flight.FlightTrackerStarter
import settings.PrebookSettingsProvider
import java.time.ZonedDateTime

/**
 * The prebooking confirmation's pickup time step: the booking placed for later is given the time
 * picked, and the confirmation is told of it.
 */
@Suppress("LongParameterList")
class TipOption(
    application: Application,
    dateTimePickerDefaultsProvider: DateTimePickerDefaultsProvider,
    appConfig: AppConfig,
    datePicker: suspend (ZonedDateTime?, ZonedDateTime?) -> Any?,
    timePicker: suspend (ZonedDateTime?) -> Any?,
    caltaRixStarter: FlightTrackerStarter,
    prebookSettingsProvider: PrebookSettingsProvider,
    placedBookingDateSaver: PlacedBookingDateSaver,
    onDateSelected: () -> Any?,
    onDateDismissed: () -> Any?,
) : DateTimePickerViewModel(
    application, dateTimePickerDefaultsProvider, appConfig, datePicker, timePicker, caltaRixStarter,
    prebookSettingsProvider, placedBookingDateSaver, onDateSelected, onDateDismissed,
)
