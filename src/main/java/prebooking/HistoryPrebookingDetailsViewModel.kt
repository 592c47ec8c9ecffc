/*
 * loadBooking reads the prebooking named by bookingId through the history API and publishes a
 * loading, error or loaded HistoryPrebookingDetailsUiModel. Once the booking is loaded, it also
 * posts the three button models, each wrapping a callback given to the constructor. bookingId must
 * be set before loadBooking is called. Every LiveData here is written with postValue, so observers
 * get the values on the main thread.
 */
package prebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import booking.Booking
import buttons.ActionButtonModel
import calendar.CalendarEventModel
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import details.HistoryPrebookingDetailsUiModel
import formatting.LocationStatusProvider
import history.HistoryApi
import kotlinx.coroutines.launch
import networking.ApiHolder
import networking.NetworkResult
import uistate.ScreenState
import java.time.ZonedDateTime

/**
 * An upcoming prebooking of the history, read from the backend by [bookingId]: its date, time and
 * route, a button that adds it to the calendar at its date and one that cancels it (the history
 * host's reason sheets).
 */
class HistoryPrebookingDetailsViewModel(
    application: Application,
    private val apiHolder: ApiHolder<HistoryApi>,
    private val dateFormatter: LocationStatusProvider,
    private val timeFormatter: LocationStatusProvider,
    private val addToCalendar: (CalendarEventModel) -> Unit,
    private val goToCancellationReasons: () -> Unit,
    private val goToEditPrebooking: () -> Unit,
) : BaseViewModel(application) {

    var bookingId: String? = null

    val progressDialogVisible = MutableLiveData(false)
    val successMessageVisible = MutableLiveData(false)
    val errorMessageVisible = MutableLiveData(false)
    val screenState = MutableLiveData(ScreenState(application.getString(R.string.history_screen_tab_upcoming)))
    val uiModel = MutableLiveData(HistoryPrebookingDetailsUiModel())
    val primaryButtonModel = MutableLiveData<ActionButtonModel>()
    val secondaryButtonModel = MutableLiveData<ActionButtonModel>()
    val editButtonModel = MutableLiveData<ActionButtonModel>()

    fun loadBooking() {
        // A null bookingId ends the call at once with the error model (not loading, error text),
        // and no request is made.
        val id = bookingId ?: return uiModel.postValue(HistoryPrebookingDetailsUiModel(false, errorText()))
        uiModel.postValue(HistoryPrebookingDetailsUiModel())
        viewModelScope.launch {
            // A failed call and a success with a null body both give the same error model; the
            // button models are not posted then and keep whatever they held before.
            val booking = (apiHolder.safeCall { apiHolder.api.fetchBooking(id) } as? NetworkResult.Success)?.value
                ?: return@launch uiModel.postValue(HistoryPrebookingDetailsUiModel(false, errorText()))
            uiModel.postValue(HistoryPrebookingDetailsUiModel(false, null, lines(booking)))
            val app = getApplication<Application>()
            primaryButtonModel.postValue(ActionButtonModel(app.getString(R.string.history_prebooking_add_to_calendar)) {
                // With no pickup time the calendar button does nothing; otherwise the pickup time
                // is parsed as ISO zoned date-time text and the drop-off description becomes the
                // event's text.
                booking.pickupTime?.let { addToCalendar(CalendarEventModel(booking.dropOffAddress?.description, ZonedDateTime.parse(it))) }
            })
            secondaryButtonModel.postValue(ActionButtonModel(app.getString(R.string.history_prebooking_cancel), goToCancellationReasons))
            editButtonModel.postValue(ActionButtonModel(app.getString(R.string.history_prebooking_edit), goToEditPrebooking))
        }
    }

    private fun errorText() = getApplication<Application>().getString(R.string.history_screen_text_error)

    /**
     * Lines come in this order: the date and time joined by one space, the pickup, each stop that
     * has a description, then the drop-off. Any missing part is left out, so a booking with only a
     * pickup address gives one line.
     */
    private fun lines(booking: Booking): List<String> = listOfNotNull(
        booking.pickupTime?.let { "${dateFormatter.format(it)} ${timeFormatter.format(it)}" },
        booking.pickupAddress?.description,
    ) + booking.stops.orEmpty().mapNotNull { it.description } + listOfNotNull(booking.dropOffAddress?.description)
}
