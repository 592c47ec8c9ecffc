package app.details

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase
import app.payment.PaymentMethodUseCase
import assigning.RideTrackingViewModel
import app.tipping.CurrencyFormatter
import booking.Booking
import booking.BookingTip
import com.belronex.taxis1010.R
import kt.getString
import events.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lf.BookingLocal
import livelocation.LiveLocationRepository
import livelocation.LiveLocationStoredStatus
import livelocation.LocationSender
import loadpayments.PaymentMethodsUseCase
import ir.ListItemModel
import lr.CardItem
import messaging.BannerMessenger
import payment.PaymentMethodDetails
import result.DataResult
import ve.SelectionOption

/**
 * The driver's page of a tracked booking: its title and message by state, the driver, car and ETA,
 * the actions its state allows (cancel, call the driver, share the trip) and the tip card, which opens
 * the tip sheet and shows the tip set, and the payment method, which the passenger changes among the
 * stored ones. While the page is on screen and the passenger shares their live location, where the
 * device is goes to the backend for the booking every few seconds ([locationSendingLoop]).
 */
class DriverDetailsViewModel(
    application: Application,
    fetchAndUpdateCurrentBookingAsyncUseCase: FetchAndUpdateCurrentBookingAsyncUseCase,
    fetchAndUpdateCurrentBookingSyncUseCase: FetchAndUpdateCurrentBookingSyncUseCase,
    bookingLocal: BookingLocal,
    bookingRepository: repository.BookingRepository,
    updateStep: suspend () -> Any?,
    private val goToCancellationReasons: suspend (String) -> Any?,
    private val goToCall: () -> Unit,
    private val goToSetTip: () -> Unit,
    private val goToShare: (String, String) -> Any?,
    val analytics: BannerMessenger,
    private val paymentMethodUseCase: PaymentMethodUseCase,
    private val paymentMethodsUseCase: PaymentMethodsUseCase,
    val locationSender: LocationSender,
    val settings: configuration.ConfigurationRepository,
    private val liveLocation: LiveLocationRepository,
) : RideTrackingViewModel(application, fetchAndUpdateCurrentBookingAsyncUseCase, fetchAndUpdateCurrentBookingSyncUseCase, bookingLocal, bookingRepository, updateStep) {

    /** Where the page's analytics events go. */
    val events: BannerMessenger get() = analytics

    val title = MutableStateFlow<String?>(null)
    val subtitle = MutableStateFlow<String?>(null)
    val details = MutableStateFlow<DriverDetailsInfoModel?>(null)
    val items = MutableStateFlow<List<ListItemModel>>(emptyList())
    val selection = MutableStateFlow<SelectionOption?>(null)

    /** The stored payment methods that can pay the booking. */
    val options = MutableStateFlow<List<SelectionOption>>(emptyList())

    /** The tip card, rebuilt from the booking shown each time one is shown and when the payment methods are listed. */
    val postRideInfo = MediatorLiveData<CardItem>().apply {
        addSource(bookingLiveData, PostRideInfoLambda(this, this@DriverDetailsViewModel))
        addSource(options.asLiveData(), PostRideInfoFromListLambda(this, this@DriverDetailsViewModel))
    }

    /** A new booking was shown. */
    val bookingUpdated = MutableLiveData<Event<Booking>>()

    /** A tip was chosen. */
    val refreshEvent = MutableLiveData<Event<Any?>>()

    /** The tip on the booking shown last. */
    private var tip: BookingTip? = null

    private var locationSending: Job? = null

    override fun onBooking(booking: Booking) {
        val tipChosen = details.value != null && booking.tip != null && booking.tip != tip
        title.value = RideTitleMapper(this)(booking)
        subtitle.value = DriverStatusMessageMapper(this)(booking)
        details.value = DriverDetailsInfoModel(eta = booking.eta, driverName = booking.driver, vehicleInfo = booking.vehicle)
        items.value = RideActionsMapper(this)(booking)
        tip = booking.tip
        if (tipChosen) refreshEvent.value = Event(booking.tip)
        bookingUpdated.value = Event(booking)
        viewModelScope.launch { trackViewedEventCoroutine() }
        viewModelScope.launch { showPaymentMethod(booking) }
    }

    /** The tip card of the booking shown: the tip set, or an offer to tip the driver; it opens the tip sheet. */
    fun createCardItem(): CardItem = booking?.tip?.amount?.let { amount ->
        CardItem(title = getString(R.string.elnoVia_screen_tip), highlight = CurrencyFormatter().format(amount, booking?.tip?.currency ?: getString(R.string.currency_code)), clickEvents = goToSetTip)
    } ?: CardItem(title = getString(R.string.ride_summary_tip_driver), clickEvents = goToSetTip)

    override fun resume() {
        super.resume()
        locationSending?.cancel()
        locationSending = viewModelScope.launch { locationSendingLoop(liveLocation.currentStatus() == LiveLocationStoredStatus.SHARING) }
    }

    override fun pause() {
        super.pause()
        locationSending?.cancel()
    }

    /** The booking's payment method, or the passenger's default one for a booking that names none. */
    private suspend fun showPaymentMethod(booking: Booking) {
        val methods = (paymentMethodsUseCase.execute() as? DataResult.Success)?.value ?: return
        options.value = methods.methods.filter { it.canUseForBooking }
        selection.value = booking.paymentMethod?.let { paid -> methods.methods.firstOrNull { it.id == paid.id } } ?: methods.selected
    }

    /** The booking is paid with [option] from now on; the backend's booking is shown again. */
    fun forwardSelectionFor(option: SelectionOption) {
        selection.value = option
        val booking = booking ?: return
        viewModelScope.launch {
            paymentMethodUseCase.updatePaymentMethodInMemoryBooking(booking, PaymentMethodDetails(option.id))
            start()
        }
    }

    fun callDriver() = goToCall()

    /** Shares the trip's link ([shareUrl]) for the ride [rideId]. */
    fun onRideAction(shareUrl: String, rideId: String) {
        goToShare(shareUrl, rideId)
    }

    fun requestCancellation() {
        booking?.bookingId?.let { viewModelScope.launch { goToCancellationReasons(it) } }
    }

    /** A payment authorization was cancelled: the booking is shown again as it is. */
    fun cancelPayment() {
        booking?.let(::onBooking)
    }
}
