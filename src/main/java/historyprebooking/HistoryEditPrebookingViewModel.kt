package historyprebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.booking.offer.SavedPaymentMethod
import app.ui.components.ActionButtonModel
import app.ui.components.ContentField
import app.ui.model.FlightInfo
import app.ui.state.MessageBanner
import app.result.ActionResult
import app.results.SaveResult
import errors.toValidationError
import booking.Booking
import com.belronex.passengerapp.presentation.base.BaseViewModel
import formatting.LocationStatusProvider
import history.HistoryApi
import networking.ApiHolder
import networking.NetworkResult
import kotlinx.coroutines.launch
import offerrow.BookingInfo
import payment.PaymentMethod
import screenstate.ScreenState
import uimodel.FieldSuggestion
import java.time.ZonedDateTime

/**
 * The edit of an upcoming prebooking of the history ([bookingId]): its pickup time, route and stops as
 * the backend keeps them; a step's change is sent to the backend and shown. The pickup time's line opens
 * the date step ([goToDate]), a stop's line
 * or "Add stop" the stop step ([goToVia]),
 * the pickup's line the pickup step ([goToPickup]), the destination's line the destination step ([goToDestination]),
 * the flight's line the flight step ([goToCaltaRix]) and the vehicle's line the vehicle list of the booking's fleet ([goToVehicle]).
 * Under them, the edit's screen (EditPrebookingScreen) shows the payment method that the prebooking is paid with,
 * whose tap opens the choice of another ([onPaymentMethodSelected]); a change the backend refuses shows its message.
 */
class HistoryEditPrebookingViewModel(
    application: Application,
    val apiHolder: ApiHolder<HistoryApi>,
    private val dateFormatter: LocationStatusProvider,
    private val timeFormatter: LocationStatusProvider,
    val goToDate: () -> Unit,
    val goToVia: (String?) -> Unit,
    val goToPickup: () -> Unit,
    val goToDestination: () -> Unit,
    val goToCaltaRix: () -> Unit,
    val goToVehicle: (String) -> Unit,
) : BaseViewModel(application) {

    var bookingId: String? = null

    /** The prebooking as the backend last answered it; null while it loads. */
    val booking = MutableLiveData<Booking?>()

    val isLoading = MutableLiveData(false)
    val showBackButton = MutableLiveData(false)
    val showCloseButton = MutableLiveData(false)
    val screenState = MutableLiveData(ScreenState())
    val paymentMethod = booking.map { ride -> ride?.paymentMethod?.let { SavedPaymentMethod(it.id, true) } as PaymentMethod? }
    val messageBanner = MutableLiveData<MessageBanner?>()

    // The lines above show the route, flight and vehicle, so these parts of the screen stay empty.
    val contentField = MutableLiveData(ContentField())
    val extraFields = MutableLiveData(emptyList<FieldSuggestion>())
    val flightInfo = MutableLiveData<FlightInfo?>(null)
    val bookingInfo = MutableLiveData<BookingInfo?>(null)
    val notes = MutableLiveData<String?>(null)
    val primaryButton = MutableLiveData(ActionButtonModel(mainText = "", action = {}, isVisible = false))
    val secondaryButton = MutableLiveData(ActionButtonModel(mainText = "", action = {}, isVisible = false))

    /** Sends [method] as the prebooking's payment method; the backend's refusal shows as the banner. */
    fun onPaymentMethodSelected(method: PaymentMethod) {
        viewModelScope.launch {
            val result = update(mapOf("paymentMethod" to mapOf("id" to (method as paymentmodel.PaymentMethod).id)))
            messageBanner.postValue((result as? ActionResult.Error)?.let { MessageBanner(MessageBanner.Content(it.error?.message)) })
        }
    }

    fun dateLine(booking: Booking) = booking.pickupTime?.let { "${dateFormatter.format(it)} ${timeFormatter.format(it)}" }

    /** Sends [changes] of the prebooking to the backend and shows the booking it answers. */
    suspend fun update(changes: Map<String, Any?>): ActionResult {
        val id = bookingId ?: return ActionResult.Error(null)
        return when (val result = apiHolder.safeCall { apiHolder.api.updateBooking(id, changes) }) {
            is NetworkResult.Success -> SaveResult.SaveSuccess.also { booking.postValue(result.value) }
            is NetworkResult.Error -> ActionResult.Error(result.exception.toValidationError())
        }
    }

    /** The pickup time step's saver: the prebooking's new pickup time. */
    suspend fun saveDate(time: ZonedDateTime) = update(mapOf("pickupTime" to time.toOffsetDateTime().toString()))

    /** The flight step's starter: the prebooking's flight. */
    suspend fun saveFlight(flight: passenger.placebooking.BookingFlight) = update(mapOf("flight" to flight))

    /** The vehicle step's choice: the prebooking's vehicle type. */
    suspend fun saveVehicle(vehicleTypeId: String) = update(mapOf("vehicleTypeId" to vehicleTypeId))
}
