package bookingdateui

import android.app.Application
import app.bookingdate.BookingDateSaver
import banner.BannerMessenger
import core.AppConfig
import datetime.DateTimePickerDefaultsProvider
import datetimepicker.DateTimePickerViewModel
import flight.FlightTrackerStarter
import settings.PrebookSettingsProvider
import java.time.ZonedDateTime

/**
 * The offer's pickup date and time step: the booking not placed yet keeps the time picked, and the
 * offer is told of it.
 */
@Suppress("LongParameterList")
class BookingDateViewModel(
    application: Application,
    dateTimePickerDefaultsProvider: DateTimePickerDefaultsProvider,
    appConfig: AppConfig,
    datePicker: suspend (ZonedDateTime?, ZonedDateTime?) -> Any?,
    timePicker: suspend (ZonedDateTime?) -> Any?,
    caltaRixStarter: FlightTrackerStarter,
    prebookSettingsProvider: PrebookSettingsProvider,
    notPlacedBookingDateSaver: BookingDateSaver,
    val bannerMessenger: BannerMessenger,
    onDateSelected: () -> Any?,
    onDateDismissed: () -> Any?,
) : DateTimePickerViewModel(
    application, dateTimePickerDefaultsProvider, appConfig, datePicker, timePicker, caltaRixStarter,
    prebookSettingsProvider, notPlacedBookingDateSaver, onDateSelected, onDateDismissed,
)
