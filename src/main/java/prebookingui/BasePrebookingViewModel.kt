/*
 * Builds on FlightInfoViewModel, whose pickup, stops, destination, date and flightNumber LiveData
 * it reads, and adds a vehicle name taken from bookingLocationStore. It merges all six into one
 * AddressUiModel whose callbacks lead back to the step openers here. The step handlers are plain
 * callables given to the constructor and run on the caller's thread; only confirming and the
 * vehicle reads switch to the IO dispatcher. isLoading covers only the first vehicle read.
 */
package prebookingui

import airport.AirportDetectorImpl
import airport.AirportWhitelistProvider
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.email.AddressUiModel
import app.prebooking.ui.FlightInfoViewModel
import app.ui.components.ActionButtonModel
import arrival.ArrivalLocationTextProvider
import arrivalcheck.ArrivalLocationDeterminer
import bookinglocation.BookingLocationStore
import bookingnavigation.ConfirmationStepHandler
import bookingnavigation.DateTimeStepHandler
import bookingnavigation.DestinationStepHandler
import bookingnavigation.FlightStepHandler
import bookingnavigation.NotesStepHandler
import bookingnavigation.PaymentStepHandler
import bookingnavigation.PickupStepHandler
import bookingnavigation.StopsStepHandler
import bookingnavigation.VehicleStepHandler
import calendar.CalendarEventModel
import com.belronex.taxis1010.R
import configuration.ConfigurationRepository
import core.AppConfig
import datetime.DateTimePickerPrebookRestrictionsManager
import datetime.DateTimePickerSubtitleFormatProvider
import flightsource.FlightSourceProvider
import health.ApplicationHealth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import location.GoogleLocationServicesProvider
import locationstate.BookingLocationState
import locationtext.DateTimePickerLocationTextProvider
import support.FlightTrackerEventLogger
import titleformat.DateTimePickerTitleFormatProvider
import titles.DateTimePickerTitleProvider
import java.time.format.DateTimeFormatter

/**
 * The confirmation of a ride booked for later: the prebooking's pickup, stops, destination, pickup
 * time (kept by [FlightInfoViewModel], read from [bookingLocationStore]) and vehicle, as one summary.
 * Its first button changes the pickup time, its second adds the ride to the calendar; confirming
 * (the sheet's close icon or a tap beside it) hands on to [confirmationStepHandler]. Each step's click
 * is reported ([onPickupClicked] ...) and opens that step through its handler.
 */
abstract class BasePrebookingViewModel(
    application: Application,
    dateTimePickerSubtitleFormatProvider: DateTimePickerSubtitleFormatProvider,
    googleLocationServicesProvider: GoogleLocationServicesProvider,
    airportDetector: AirportDetectorImpl,
    bookingLocationState: BookingLocationState,
    private val bookingLocationStore: BookingLocationStore,
    airportWhitelistProvider: AirportWhitelistProvider,
    arrivalLocationTextProvider: ArrivalLocationTextProvider,
    caltaRixEventLogger: FlightTrackerEventLogger,
    dateTimePickerTitleProvider: DateTimePickerTitleProvider,
    flightSourceProvider: FlightSourceProvider,
    dateTimePickerLocationTextProvider: DateTimePickerLocationTextProvider,
    configurationRepository: ConfigurationRepository,
    dateTimePickerTitleFormatProvider: DateTimePickerTitleFormatProvider,
    appConfig: AppConfig,
    dateTimePickerPrebookRestrictionsManager: DateTimePickerPrebookRestrictionsManager,
    private val pickupStepHandler: PickupStepHandler,
    private val destinationStepHandler: DestinationStepHandler,
    private val stopsStepHandler: StopsStepHandler,
    private val flightStepHandler: FlightStepHandler,
    private val dateTimeStepHandler: DateTimeStepHandler,
    private val notesStepHandler: NotesStepHandler,
    private val paymentStepHandler: PaymentStepHandler,
    private val vehicleStepHandler: VehicleStepHandler,
    private val confirmationStepHandler: ConfirmationStepHandler,
    applicationHealth: ApplicationHealth,
    arrivalLocationDeterminer: ArrivalLocationDeterminer,
) : FlightInfoViewModel(application, bookingLocationStore) {

    // Null until the first read posts; the summary shows a null name as an empty string.
    val vehicle = MutableLiveData<String?>()
    // Goes false once the init read has posted the vehicle; onVehicleSet never sets it back to
    // true.
    val isLoading = MutableLiveData(true)
    val isCancelled: LiveData<Boolean> = MutableLiveData(false)
    val title: LiveData<String> = MutableLiveData(application.getString(R.string.prebooking_confirmation_title))

    /** The summary, built again whenever a part of the prebooking is read. */
    val address = MediatorLiveData<AddressUiModel>().apply {
        // Each source rebuilds the whole summary from the current values, so parts not read yet
        // show as empty, and the summary appears after any one source emits. As a MediatorLiveData
        // it observes these sources only while address has an active observer.
        listOf(pickup, stops, destination, date, vehicle, flightNumber).forEach { part -> addSource(part) { value = summary() } }
    }

    // Bound to onDateTimeStep, so this button reports the date-time click and opens the date step.
    val primaryButton: LiveData<ActionButtonModel> =
        MutableLiveData(ActionButtonModel(application.getString(R.string.prebooking_confirmation_change_time), action = ::onDateTimeStep))
    // The private addToCalendar reads the pickup time when the button is tapped, so a time read
    // after construction is still used.
    val secondaryButton: LiveData<ActionButtonModel> =
        MutableLiveData(ActionButtonModel(application.getString(R.string.history_prebooking_add_to_calendar), action = ::addToCalendar))

    /** The calendar event that [secondaryButton] adds: the ride to the destination, at the pickup time. */
    var addToCalendarAction: (CalendarEventModel) -> Unit = {}

    // The name is read on the IO dispatcher; isLoading is posted after the name, and both posts
    // reach observers on the main thread.
    init {
        viewModelScope.launch(Dispatchers.IO) {
            vehicle.postValue(bookingLocationStore.getVehicleName())
            isLoading.postValue(false)
        }
    }

    /** The vehicle step reports a change: the vehicle is read again. */
    fun onVehicleSet() = viewModelScope.launch(Dispatchers.IO) { vehicle.postValue(bookingLocationStore.getVehicleName()) }

    // Missing parts become empty strings and stops without a description are dropped. The date is
    // formatted with the pattern held in the book-now subtitle string resource, so that resource
    // must hold a pattern DateTimeFormatter.ofPattern accepts.
    private fun summary() = AddressUiModel(
        pickup = pickup.value?.description.orEmpty(),
        stops = stops.value.orEmpty().mapNotNull { it.description },
        destination = destination.value?.description.orEmpty(),
        date = date.value?.format(DateTimeFormatter.ofPattern(getApplication<Application>().getString(R.string.booking_screen_button_book_now_subtitle_date_format))).orEmpty(),
        vehicle = vehicle.value.orEmpty(),
        flight = flightNumber.value.orEmpty(),
        onVehicle = ::onVehicleStep,
        onFlight = ::onFlightStep,
        onPickup = ::onPickupStep,
        onDestination = ::onDestinationStep,
        onStop = ::onStopStep,
    )

    private fun addToCalendar() {
        // With no pickup time yet the tap does nothing; otherwise the event's title is the
        // calendar title resource filled with the destination description, or with an empty string
        // when there is no destination.
        val time = date.value ?: return
        addToCalendarAction(CalendarEventModel(getApplication<Application>().getString(R.string.prebooking_confirmation_calendar_title, destination.value?.description.orEmpty()), time))
    }

    fun onConfirm() {
        // The confirmation handler runs in viewModelScope on the IO dispatcher, not on the
        // caller's thread.
        viewModelScope.launch(Dispatchers.IO) { confirmationStepHandler() }
    }

    fun onDateTimeStep() { onDateTimeClicked(); dateTimeStepHandler() }

    fun onVehicleStep() { onVehicleClicked(); vehicleStepHandler() }

    fun onFlightStep() { onFlightClicked(); flightStepHandler() }

    fun onPickupStep() { onPickupClicked(); pickupStepHandler() }

    fun onDestinationStep() { onDestinationClicked(); destinationStepHandler() }

    // Indexes the current stop list: with two stops, index 1 passes the second stop's id, while
    // index 2, or any index before stops are read, passes null. No click hook is called for stops.
    fun onStopStep(index: Int) = stopsStepHandler(stops.value?.getOrNull(index)?.id)

    // Subclasses report the pickup step's click here; onPickupStep calls it just before the pickup
    // handler.
    abstract fun onPickupClicked()

    abstract fun onPaymentClicked()

    abstract fun onDateTimeClicked()

    abstract fun onFlightClicked()

    abstract fun onNotesClicked()

    abstract fun onDestinationClicked()

    abstract fun onVehicleClicked()

    abstract fun onStopsClicked()
}
