package datetimepicker

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bookingdate.BookingDateSaver
import app.results.SaveResult
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import core.AppConfig
import datetime.DateTimePickerDefaultsProvider
import events.Event
import flight.FlightTrackerStarter
import kotlinx.coroutines.launch
import resources.string
import result.DataResult
import settings.PrebookSettingsProvider
import java.time.ZonedDateTime

/**
 * The pickup date and time step: the date picker (between the earliest and the latest time that the
 * prebook settings allow), then the time picker on the picked date; a time the settings allow is
 * saved on the booking and reported as selected, one earlier is refused with its message. The step
 * closes either way.
 */
abstract class DateTimePickerViewModel(
    application: Application,
    private val dateTimePickerDefaultsProvider: DateTimePickerDefaultsProvider,
    private val appConfig: AppConfig,
    private val datePicker: suspend (ZonedDateTime?, ZonedDateTime?) -> Any?,
    private val timePicker: suspend (ZonedDateTime?) -> Any?,
    private val caltaRixStarter: FlightTrackerStarter,
    private val prebookSettingsProvider: PrebookSettingsProvider,
    private val bookingDateSaver: BookingDateSaver,
    private val onDateSelected: () -> Any?,
    private val onDateDismissed: () -> Any?,
) : BaseViewModel(application) {

    /** The message of a pickup time that was refused. */
    val errorMessage = MutableLiveData<Event<String>>()

    open fun getTitle(): LiveData<String> = MutableLiveData()

    open fun getSubtitle(): LiveData<String> = MutableLiveData()

    open fun onScreenShown() {}

    /** Asks for the date, then the time, and saves the pickup time that the settings allow. */
    fun pickDateTime() {
        viewModelScope.launch {
            val now = ZonedDateTime.now()
            val earliest = now.plus(prebookSettingsProvider.minimumLeadTime)
            val date = picked(datePicker(earliest, now.plus(prebookSettingsProvider.maximumLeadTime)))
            val time = date?.let { picked(timePicker(it)) }
            when {
                time == null -> Unit
                time.isBefore(earliest) -> errorMessage.value = Event(string(R.string.preBookDateTimePicker_error_tooEarly))
                bookingDateSaver.save(time) is SaveResult.SaveSuccess -> onDateSelected()
                else -> errorMessage.value = Event(string(R.string.generic_error_message))
            }
            onDateDismissed()
        }
    }

    /** The picker's time, or null when it was closed without one. */
    private fun picked(result: Any?): ZonedDateTime? = (result as? DataResult.Success<*>)?.value as? ZonedDateTime
}
