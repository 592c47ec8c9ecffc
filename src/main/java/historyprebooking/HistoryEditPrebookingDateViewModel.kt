package historyprebooking

import android.app.Application
import app.bookingdate.BookingDateSaver
import core.AppConfig
import datetime.DateTimePickerDefaultsProvider
import datetimepicker.DateTimePickerViewModel
import flight.FlightTrackerStarter
import settings.PrebookSettingsProvider
import java.time.ZonedDateTime

/**
 * The history edit's pickup time step: the time picked is saved on the prebooking by the edit
 * ([bookingDateSaver]), which shows it, and the step closes.
 */
@Suppress("LongParameterList")
class HistoryEditPrebookingDateViewModel(
    application: Application,
    dateTimePickerDefaultsProvider: DateTimePickerDefaultsProvider,
    appConfig: AppConfig,
    datePicker: suspend (ZonedDateTime?, ZonedDateTime?) -> Any?,
    timePicker: suspend (ZonedDateTime?) -> Any?,
    caltaRixStarter: FlightTrackerStarter,
    prebookSettingsProvider: PrebookSettingsProvider,
    bookingDateSaver: BookingDateSaver,
    onDateSelected: () -> Any?,
    onDateDismissed: () -> Any?,
) : DateTimePickerViewModel(
    application, dateTimePickerDefaultsProvider, appConfig, datePicker, timePicker, caltaRixStarter,
    prebookSettingsProvider, bookingDateSaver, onDateSelected, onDateDismissed,
)
