package app.deliveryorder

import android.app.AlertDialog
import android.app.Application
import android.app.DatePickerDialog
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.onboarding.paymentmethod.ConfigurationRepository
import app.ui.components.ActionButtonModel
import app.ui.components.ContentField
import com.belronex.core.data.model.offer.Offer
import com.belronex.taxis1010.R
import common.Event
import dialog.ActionDialog
import delivery.DeliveryRepository
import activityhost.ActivityHost
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import location.LocationProvider
import lr.CardItem
import messaging.BannerMessenger
import paymentmethod.PaymentMethodSource
import paymentmethodlist.TripViewStateData
import routing.DeliveryRouter
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The delivery order form: pickup and drop-off, the offer priced for them, the order's reference and
 * name, its date (as soon as possible unless one is picked) and payment method. The method bodies lie
 * in the extracted pieces of this package; this class holds the state they read and write.
 */
class DeliveryOrderViewModel(
    application: Application,
    val offerRepository: DeliveryRepository,
    private val activityHelper: ActivityHost,
    val paymentListener: DeliveryRouter,
    @Suppress("UNUSED_PARAMETER") locationPermissionProvider: LocationProvider?,
    private val onClose: () -> Unit,
    val errorHandler: BannerMessenger,
    val deliveryRepository: DeliveryRepository,
    val googlePayRepository: PaymentMethodSource,
    private val dateSource: DeliveryRepository,
    @Suppress("UNUSED_PARAMETER") configurationRepository: ConfigurationRepository,
    private val onSubmitted: suspend () -> Unit,
) : AndroidViewModel(application) {

    private val _viewState = MutableStateFlow(DeliveryViewState())
    val viewState: StateFlow<DeliveryViewState> = _viewState

    val isBookButtonLoading = MutableLiveData(false)
    val isPaymentLoading = MutableLiveData(false)
    val isConfirmationLoading = MutableLiveData(false)

    /** The dialogs to show, each once. */
    val events = MutableLiveData<Event<Any>>()

    var selectedOffer: Offer? = null
    var selectedOfferId: String? = null
    var pendingPaymentSelection: String? = null
    var deliveryJob: Job? = null
    val paymentSubmitter get() = googlePayRepository

    private var name = ""
    private var orderReference = ""
    private var paymentMethods = emptyList<String>()
    private var currentPaymentMethod: String? = null

    fun load() = viewModelScope.launch { LoadSuspend(this@DeliveryOrderViewModel)() }

    /**
     * With [reload], or when the offer held is no longer the route's (an address set since it came in),
     * the offer is priced anew for the route set; else the one held is shown.
     */
    fun loadOffers(reload: Boolean) {
        val pickup = offerRepository.pickup
        val destination = offerRepository.destination
        if ((reload || selectedOffer != null) && offerRepository.offer == null && pickup != null && destination != null) {
            viewModelScope.launch { FetchOfferSuspend(this@DeliveryOrderViewModel)(pickup, destination) }
        }
        selectedOffer = offerRepository.offer
        selectedOfferId = selectedOffer?.vehicleTypeId
        if (paymentMethods.isEmpty()) viewModelScope.launch { refreshPayment() }
    }

    /** 0: the form; 1: the order being sent; 2: the offer or payment loading. The offer's fetch calls it off the main thread. */
    @Synchronized
    fun updateState(state: Int) {
        isBookButtonLoading.postValue(state == 1)
        isPaymentLoading.postValue(state == 2)
        isConfirmationLoading.postValue(false)
        val context = getApplication<Application>()
        _viewState.value = DeliveryViewState(
            pickupAddress = ContentField(text = offerRepository.pickup?.description, hint = context.getString(R.string.delivery_form_pickup_title),
                onFocusChanged = { focused, _ -> if (focused) searchAddress(paymentListener::goToDeliveryPickup) }),
            deliveryAddress = ContentField(text = offerRepository.destination?.description, hint = context.getString(R.string.delivery_form_destination_title),
                onFocusChanged = { focused, _ -> if (focused) searchAddress(paymentListener::goToDeliveryDestination) }),
            orderReference = ContentField(
                text = orderReference, hint = context.getString(R.string.delivery_form_order_reference), fieldData = orderReference.ifBlank { null },
                onValueChange = { text, _ -> orderReference = text; updateState(0) },
            ),
            name = ContentField(
                text = name, hint = context.getString(R.string.delivery_form_name), fieldData = name.ifBlank { null },
                onValueChange = { text, _ -> name = text; updateState(0) },
            ),
            isBookButtonLoading = state == 1,
            currentPaymentMethod = currentPaymentMethod?.let { id ->
                TripViewStateData(CardItem(id = id, title = id, subtitle = selectedOffer?.fare?.let { context.getString(R.string.delivery_form_fare, it) },
                    clickEvents = ::choosePaymentMethod))
            },
            schedule = DeliveryScheduleModel(
                isVisible = true,
                scheduledDate = dateSource.date?.format(DateTimeFormatter.ISO_LOCAL_DATE),
                scheduleButton = ActionButtonModel(text = context.getString(R.string.delivery_form_schedule), action = ::chooseDate),
            ),
        )
    }

    /** Without a name or an offer the order is refused; else it is sent. */
    fun onConfirmClicked() {
        if (name.isBlank() || selectedOffer == null) {
            events.value = Event(ActionDialog(BookingValidationDialogRef(this)))
            return
        }
        requestDelivery()
    }

    /** A new try: a sending ended (an authorization refused) no longer holds the order back. */
    fun requestDelivery() {
        deliveryJob = deliveryJob?.takeIf { it.isActive }
        updateState(1)
        viewModelScope.launch { PrepareAndSendSuspend(this@DeliveryOrderViewModel)() }
    }

    /** The order is in: the flow is told, once a try; one whose payment the bank asks to authorise goes to that authorization. */
    suspend fun sendDeliveryRequest() {
        deliveryRepository.authorization?.let { paymentListener.goToDeliveryPaymentAuthorization(it.paymentMethodId, it.authorizationClientSecret) }
            ?: onSubmitted()
    }

    fun requestGooglePayPayment(token: String) =
        viewModelScope.launch { RequestGooglePayPaymentSuspend(this@DeliveryOrderViewModel, token)() }

    /** The passenger's payment methods; the one picked, else the one held, else the first, is used. */
    suspend fun refreshPayment() {
        paymentMethods = googlePayRepository.getPaymentMethods()
        currentPaymentMethod = pendingPaymentSelection?.takeIf { it in paymentMethods } ?: currentPaymentMethod ?: paymentMethods.firstOrNull()
        deliveryRepository.paymentMethodId = currentPaymentMethod
        updateState(0)
    }

    fun refreshDeliveryDate() = updateState(0)

    /** Keeps the date picked and shows it. */
    fun onDateSelected(date: LocalDate) {
        dateSource.date = date.atStartOfDay(ZoneId.systemDefault())
        viewModelScope.launch { OnDateSelectedSuspend(this@DeliveryOrderViewModel)() }
    }

    fun onPaymentSelected(paymentMethodId: String) {
        pendingPaymentSelection = paymentMethodId
        viewModelScope.launch { OnPaymentSelectedSuspend(this@DeliveryOrderViewModel)() }
    }

    fun onErrorDismissed() = updateState(0)

    fun onBackClicked() = onClose()

    /** The route changes: the offer held is priced anew for the address that the search sets. */
    private fun searchAddress(open: () -> Unit) {
        selectedOffer = null
        selectedOfferId = null
        open()
    }

    private fun chooseDate() {
        val activity = activityHelper.currentActivity() ?: return
        val today = LocalDate.now()
        DatePickerDialog(activity, { _, year, month, day -> onDateSelected(LocalDate.of(year, month + 1, day)) },
            today.year, today.monthValue - 1, today.dayOfMonth).show()
    }

    private fun choosePaymentMethod() {
        val activity = activityHelper.currentActivity() ?: return
        AlertDialog.Builder(activity).setItems(paymentMethods.toTypedArray()) { _, which -> onPaymentSelected(paymentMethods[which]) }.show()
    }
}
