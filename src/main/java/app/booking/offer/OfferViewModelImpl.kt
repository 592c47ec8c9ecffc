package app.booking.offer

import account.AccountSettings
import analytics.OfferRefreshedEvent
import analytics.PartnerFleetMessageShownEvent
import analytics.PaymentMethodClickedEvent
import analytics.SurgePricingShownEvent
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import booking.result.BookingResult
import bookingrequest.BookingRequestSender
import bookings.BookingRepository
import bookingvalidation.BookingValidator
import cell.CellIcon
import cell.CellModel
import cell.toCardItem
import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.OptionalText
import com.belronex.passengerapp.presentation.base.trackAnalyticsEvent
import com.belronex.taxis1010.R
import coupon.DomainCoupon
import app.coupon.ApplyCouponCodeBasedOnPaymentMethodUseCase
import dialog.buildErrorTarget
import domain.DuplicateBookingAck
import domain.Fleet
import domain.FleetList
import domain.FleetType
import domain.TripAddresses
import domain.VehicleOption
import event.Event
import extensions.logTag
import fareformat.formatFare
import app.fleets.FetchResult
import fleets.FleetRepository
import format.AddressFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import logging.AppLogger
import model.CardLayoutMode
import model.VehicleType
import monetary.MonetaryAmountType
import navigation.BookingCountErrorTarget
import navigation.BookingDateErrorTarget
import navigation.CouponErrorTarget
import booking.result.CustomFieldsError
import navigation.FleetUnavailableDialog
import navigation.GenericErrorTarget
import navigation.NavigationTarget
import navigation.PriceChangeDialog
import offerrow.BookingInfo
import offers.OfferRepository
import payment.PaymentMethod
import paymentmethods.PaymentMethodRepository
import paymentstore.PaymentMethodStore
import permissions.BookingPermissions
import preferences.PreferencesRepository
import price.DecimalPriceFormatter
import price.IntegerPriceFormatter
import quote.QuoteRepository
import result.DataResult
import result.ValidationResult
import session.SessionRepository
import terms.TermsRepository
import tracking.BannerMessenger
import trip.TripRepository
import paymentmethodlist.TripViewStateData
import usecase.StateFlowWrapper
import usecase.ValueProvider
import util.CollapseCardEvent
import util.formatFareTotal
import util.getCapacityText
import util.getFormattedString
import util.getPaymentMethodIcon
import util.getString
import validation.PaymentMethodValidator
import vehicle.VehicleRepository
import widget.ActionButtonModel
import widget.Banner
import widget.BannerStyle
import widget.CheckMark
import widget.ListItemModel
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import androidx.lifecycle.Observer
import com.belronex.passengerapp.presentation.base.emitScopedError
import events.ErrorShownEvent
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import offers.Offer
import com.belronex.core.domain.model.booking.DomainOffer
import sections.OfferSection

class OfferViewModelImpl(
    application: Application,
    private val vehicleRepository: VehicleRepository,
    internal val sessionRepository: SessionRepository,
    private val fleetRepository: FleetRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    internal val paymentMethodValidator: PaymentMethodValidator,
    internal val offerRepository: OfferRepository,
    private val tripRepository: TripRepository,
    private val preferencesRepository: PreferencesRepository,
    internal val bookingRequestSender: BookingRequestSender,
    private val quoteRepository: QuoteRepository,
    private val bookingRepository: BookingRepository,
    internal val analytics: BannerMessenger,
    private val bookingPermissions: BookingPermissions,
    private val promoAvailabilityFlow: StateFlowWrapper<Boolean>,
    private val priceChangeChecker: ValueProvider<Boolean>,
    private val accountSettings: AccountSettings,
    internal val bookingValidator: BookingValidator,
    private val addressFormatter: AddressFormatter,
    private val integerPriceFormatter: IntegerPriceFormatter,
    private val decimalPriceFormatter: DecimalPriceFormatter,
    internal val cashAllowedFlow: ValueProvider<Boolean>,
    internal val paymentMethodStore: PaymentMethodStore,
    internal val addressFieldChangedAction: suspend (type: AddressFieldType, destinationAdded: Boolean) -> Unit,
    private val paymentMethodClickAction: () -> Unit,
    private val requiresPaymentMethodAction: () -> Unit,
    private val fleetChangedAction: () -> Unit,
    private val paymentAuthorisationAction: (id: String?, clientSecret: String) -> Unit,
    internal val bookingSucceededAction: suspend () -> Unit,
    private val requiresCustomFieldsAction: () -> Unit,
    private val requiresFlightInfoAction: () -> Unit,
    private val fleetSelectedAction: (fleetId: String) -> Unit,
    private val duplicateBookingAction: () -> Unit,
    private val dismissCallback: suspend () -> Unit,
    private val termsRepository: TermsRepository,
    private val paymentMethodCheck: ApplyCouponCodeBasedOnPaymentMethodUseCase,
) : BaseViewModel(application), OfferViewModel {

    private var bookingForced = false
    private var bookingJob: Job? = null

    /** The save of the option picked to the trip, which a booking waits for: the trip books that option. */
    private var saveOfferJob: Job? = null
    private var fleetList: FleetList? = null
    private var selectedFleet: Fleet? = null
    internal var selectedVehicleOption: VehicleOption? = null
    private var paymentMethod: PaymentMethod? = null
    internal var selectedVehicleId: String? = null
    private var selectedVariantId: String? = null
    private var preBookDateTime: ZonedDateTime? = null
    internal var currentOffer: DomainCoupon? = null
    private var lastTripAddresses: TripAddresses? = null
    private var fleetRefreshNeeded = false
    private var priceChangeHandling = false
    internal var partnerFleetAcknowledged = false
    internal var priceChangeDialogShown = false

    private val uiStateFlow = MutableStateFlow(
        OfferViewState(
            isPrebookButtonVisible = false,
            isPrebookTimeSet = false,
            isBookingProcessStarted = false
        )
    )

    override val priceState: MutableStateFlow<OfferViewState> get() = uiStateFlow

    private val fareJobs = ArrayList<Job>()

    /** The fare jobs launched so far, a copy, as jobs launched meanwhile are added to the list. */
    internal val offerJobs get() = fareJobs.toList()
    var cardLayoutMode = CardLayoutMode.WRAP

    // Fare state of every vehicle option of the selected fleet
    internal val fleetOptionStates: MutableMap<VehicleOption, DomainOfferProps> = mutableMapOf()

    // Store selected options
    internal val selectedOptions: MutableMap<VehicleOption, DomainOfferProps> = mutableMapOf()

    override val selectedOfferLiveData: MutableLiveData<BookingInfo> = MutableLiveData()
    override val paymentMethodLiveData: MutableLiveData<TripViewStateData> = MutableLiveData()
    override val bannerLiveData: MutableLiveData<Banner> = MutableLiveData()
    override val priceChangeDialogLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        // The payment method state is passed along only while a payment method is set.
        paymentMethodLiveData.map { paymentMethod != null }
    }

    val navigationLiveData: MutableLiveData<Event<TipOption>> = MutableLiveData()
    override val bookButtonLiveData: MutableLiveData<ActionButtonModel> = MutableLiveData()
    val navigateBackLiveData = MutableLiveData<Event<CollapseCardEvent>>()
    private val promoEnabledLiveData = MutableLiveData<Boolean>()
    internal val notesEnabledLiveData = MutableLiveData<Boolean>()
    private val promoVisibleLiveData = MutableLiveData<Boolean>()
    private val notesVisibleLiveData = MutableLiveData<Boolean>()

    private val promoRowLiveData = MediatorLiveData<ListItemModel>().apply {
        addSource(promoEnabledLiveData, BooleanResultHandler(this@OfferViewModelImpl))
        addSource(promoVisibleLiveData, BooleanResultHandlerAlt(this@OfferViewModelImpl))
    }

    private val notesRowLiveData = MediatorLiveData<ListItemModel>().apply {
        addSource(notesEnabledLiveData, BookingStateHandler(this@OfferViewModelImpl))
        addSource(notesVisibleLiveData, RefreshOnChangeHandler(this@OfferViewModelImpl))
    }

    override val summaryRowsLiveData = MediatorLiveData<List<ListItemModel>>().apply {
        addSource(promoRowLiveData, ReloadHandler(this@OfferViewModelImpl))
        addSource(notesRowLiveData, ReloadHandler(this@OfferViewModelImpl))
    }

    private val fleetStatusLiveData = MutableLiveData<Int>().apply { value = STATUS_LOADING }
    private val paymentStatusLiveData = MutableLiveData<Int>().apply { value = STATUS_LOADING }
    private val vehicleStatusLiveData = MutableLiveData<Int>().apply { value = STATUS_LOADING }

    val buttonStateLiveData = MediatorLiveData<Unit>().apply {
        addSource(vehicleStatusLiveData, IntegerResultHandler(this@OfferViewModelImpl))
        addSource(fleetStatusLiveData, OfferViewModelPopulateCallback(this@OfferViewModelImpl))
        addSource(paymentStatusLiveData, OfferViewModelPopulateCallbackDuplicate(this@OfferViewModelImpl))
    }

    val duplicateBookingLiveData = MutableLiveData<DuplicateBookingAck?>(null)

    internal var currencyCode: String = ""

    /** The currency that fares are charged in; the offer's view-model factory sets it to the app's. */
    internal lateinit var currencyCodeSource: ff.RemoteConfig

    private val context get() = getApplication<Application>()

    /** The dialogs that a failed booking or fleet fetch opens. */
    val errorDialogLiveData = MutableLiveData<Event<out NavigationTarget>>()

    /** The fare-change dialog, once the checker says the fare went up. */
    val priceChangeDialogEvent = MutableLiveData<Event<PriceChangeDialog>>()

    /** The book button follows the three requests: enabled once all succeeded, loading while any runs. */
    private fun setButtonState(state: Int) {
        bookButtonLiveData.value?.let { bookButtonLiveData.value = it.copy(isEnabled = state == STATUS_SUCCESS, isLoading = state == STATUS_LOADING) }
    }

    /**
     * Changes the book button on the main thread, in the order asked, to the button as it stands then:
     * a copy posted from another thread could land over a newer button (the pickup time's) still on its way.
     */
    private fun setBookButton(change: (ActionButtonModel?) -> ActionButtonModel?) {
        viewModelScope.launch(Dispatchers.Main) { change(bookButtonLiveData.value)?.let { bookButtonLiveData.value = it } }
    }

    /** Books the offer shown, as the book button does. */
    fun createBooking() = sendBookingRequest()

    /** The payment method, the fleets for the trip, the note for the driver (in its own coroutine) and, while none is chosen, the vehicle option. */
    suspend fun fetchPrimaryData() {
        loadOffer()
        fetchFleets()
        viewModelScope.launch(Dispatchers.IO, block = FetchBookingNotesCoroutine(this))
        if (selectedVehicleOption?.vehicleType == null) fetchSelectedVehicle()
    }

    /** Once the fleets are in, the fleet of the chosen option is shown and priced, on the main thread where its rows are built. */
    fun onPrimaryDataFetched(cause: Throwable?) {
        if (cause == null) viewModelScope.launch(Dispatchers.Main) { updateSelectedFleet() }
    }

    /** Whether coupons and driver notes are offered. */
    suspend fun fetchConfig() {
        getCurrencyCodeContinuation(this)
        uiStateFlow.update { it.copy(isPrebookButtonVisible = hasLocationPermission()) }
        fetchPromoEligibility()
        notesVisibleLiveData.postValue(true)
    }

    /** Opens the notes for the driver; the offer's view-model factory sets it to the coordinator's step. */
    var notesSelectedAction: () -> Unit = {}

    /** Tells the main screen of the offer picked; the offer's view-model factory sets it to [app.actions.OfferSelectedRef]. */
    var offerSelectedAction: (DomainOffer) -> Unit = {}

    /** Opens the pickup date and time step; the offer's view-model factory sets it to the coordinator's step. */
    var prebookSelectedAction: () -> Unit = {}

    /** Whether the app may read the location, which booking for later needs. */
    var hasLocationPermission: () -> Boolean = { false }
    /** Opens the coupon list; the offer's view-model factory sets it to the coordinator's step. */
    var couponsSelectedAction: () -> Unit = {}

    /** The note for the driver, which the notes row checks; the offer's view-model factory sets it to the app's. */
    var bookingNotesRepository = notesaving.BookingNotesStore()

    /** The notes dialog saved the note: the notes row shows whether one is written. */
    fun onNotesSubmitted() {
        viewModelScope.launch(Dispatchers.IO, block = FetchBookingNotesCoroutine(this))
    }

    /** The flight info dialog kept the flight on the trip: the offer books again with it. */
    fun onCaltaRixSubmitted() {
        updateSelectedFleet()
        sendBookingRequest()
    }

    /** The vehicle list's choice: the offer shows and prices that option of its fleet, and books it. */
    fun onOfferSelected(option: VehicleOption) {
        selectedVehicleId = option.id
        selectedVariantId = option.id
        offerSelectedAction(DomainOffer())
        viewModelScope.launch(Dispatchers.IO, block = OnOfferSelectedCoroutine(this))
    }

    /** The offer passed its check: the fleet of the option chosen is shown and priced again. */
    internal fun selectedOfferRefresh() = updateSelectedFleet()

    /** An offer that fails its check shows the offer's error dialog. */
    internal val offerErrorLiveData get() = errorDialogLiveData

    /** The error dialogs of the offer, under the name the extracted pieces post to. */
    internal val errorEvent get() = errorDialogLiveData

    /** The ETA of the offer shown is fetched again (`UpdateEtaCoroutine`). */
    internal fun updateEta() {
        viewModelScope.launch(Dispatchers.IO, block = UpdateEtaCoroutine(this))
    }

    /** The ETAs of the fleet shown, as the fleets on offer give them now. */
    internal val etaRepository = EtaRepository()

    inner class EtaRepository {
        /** The shown fleet's options of the type [vehicleTypeId] (every type when null) take the ETA offered now, and the row shows it. */
        suspend fun fetchEta(vehicleTypeId: String?) {
            val fleet = (fleetRepository.getFleets() as? FetchResult.Success)?.data?.fleets?.firstOrNull { it.id == selectedFleet?.id } ?: return
            fleet.vehicleOptions.filter { vehicleTypeId == null || it.vehicleTypeId == vehicleTypeId }.forEach { fresh ->
                selectedFleet?.vehicleOptions?.filter { it.id == fresh.id }?.forEach { fleetOptionStates[it]?.eta = fresh.eta?.toString() }
            }
            buildOfferRows()
        }
    }

    /** The id of the offer whose booking failed last. */
    internal var bookingId: String? = null

    /** Back on the screen, the fares are fetched again. */
    fun onScreenResumed() = refresh()

    /** The passenger tapped an address field on the map: the address step opens for it. */
    suspend fun requestAddressChange(type: AddressFieldType) = coroutineScope { RequestAddressChangeCoroutine(this@OfferViewModelImpl, type)(this) }

    /** The vehicle option on offer, under the name the extracted pieces read. */
    internal val selectedOffer get() = selectedVehicleOption

    /** Whether the booking now retrying is forced past a booking under way. */
    internal var isRetryingBooking: Boolean
        get() = bookingForced
        set(value) { bookingForced = value }

    /** Enables the book button, or not. */
    internal fun updateBookButton(isEnabled: Boolean) {
        setBookButton { it?.copy(isEnabled = isEnabled) }
    }

    /** The error dialog shown is closed. */
    fun onDismissError() = errorDialogLiveData.postValue(null)

    /** The messenger that the offer's dialogs report through. */
    internal val dialogState get() = analytics

    /** The dialog that asks to pay the booking with Google Pay. */
    val nativePayDialogEvent = MutableLiveData<Event<oq.BookingRequestDialog>?>()

    /** The notice that a business method picked pays the ride on the business account. */
    val businessPaymentNoticeLiveData = MutableLiveData(false)

    /** Opens Google Pay's payment sheet for the booking; the offer's view-model factory sets it to the wallet's. */
    var paymentSheetRequest: () -> Unit = {}

    /** The booking is to be paid with Google Pay: the passenger is asked first, while Google Pay can pay. */
    fun requestNativePayDialog() {
        viewModelScope.launch(Dispatchers.IO) { requestNativePayDialogContinuation(this@OfferViewModelImpl) }
    }

    /** The passenger chose to pay with Google Pay: its payment sheet opens. */
    fun onNativePayDialogAccepted() {
        bookButtonLiveData.postValue(bookButtonLiveData.value?.copy(isLoading = true))
        RequestPaymentSheetRef(this)()
    }

    /** The Google Pay dialog is done, or was not shown: the offer shows its own dialogs again. */
    fun requestOnLoadDialogs() {
        nativePayDialogEvent.postValue(null)
    }

    /** Google Pay's payment data came back: it pays the booking. */
    suspend fun requestGooglePayPayment(paymentData: String) = requestGooglePayPaymentContinuation(this, paymentData)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            fetchCurrentOffer()
        }
    }

    internal suspend fun fetchCurrentOffer() {
        currentOffer = when (val offerResult = quoteRepository.getCoupon()) {
            is DataResult.Success -> offerResult.value
            is DataResult.Error -> null
        }
        // Without a coupon the promo row stays visible but unchecked, because enabled drives only
        // the check mark.
        promoEnabledLiveData.postValue(currentOffer != null)
    }

    internal suspend fun fetchSelectedVehicle(): String? {
        vehicleStatusLiveData.postValue(STATUS_LOADING)
        return when (val dataResult = vehicleRepository.getVehicleOption(selectedVehicleId)) {
            is DataResult.Success -> {
                selectedVehicleId = dataResult.value.id
                vehicleStatusLiveData.postValue(STATUS_SUCCESS)
                selectedVehicleId
            }

            else -> {
                vehicleStatusLiveData.postValue(STATUS_ERROR)
                null
            }
        }
    }

    suspend fun loadOffer() {
        paymentMethod = when (val paymentMethodResult = paymentMethodRepository.getPaymentMethod()) {
            is DataResult.Success -> paymentMethodResult.value
                .takeIf { paymentMethodValidator.validate(it) is ValidationResult.Valid }

            is DataResult.Error -> null
        }

        // Reported as success even when no method is found or validation fails; the row then asks
        // the user to pick a payment method.
        paymentStatusLiveData.postValue(STATUS_SUCCESS)
        paymentMethodLiveData.postValue(buildPaymentMethodState())

        if (bookingPermissions.isCouponByPaymentMethodEnabled()) {
            paymentMethodCheck.applyRemoveCouponBasedOnPaymentMethod(paymentMethod as? ve.PaymentMethod, CouponSelectedRef(this))
        }
    }

    // Waits for the fare jobs of the selected option and compares the refreshed fare with the previous one
    private suspend fun hasFareChanged(): Boolean {
        // The previous fare is read before launchFleetJobs replaces it, because each fare job
        // writes its result into the same map entry.
        val previousFare = selectedVehicleOption?.let { fleetOptionStates[it] }?.domainFare
        launchFleetJobs()
        coroutineScope {
            // Joins every fare job launched so far, not only the ones started just above, since
            // fareJobs is never cleared; finished jobs return from join at once. A copy is joined,
            // as jobs launched meanwhile are added to the list.
            isPriceWentUpCollectContinuation(this@OfferViewModelImpl)
        }
        val currentFare = selectedVehicleOption?.let { fleetOptionStates[it] }?.domainFare
        return bookingValidator.isPriceChanged(currentFare, previousFare)
    }

    private suspend fun book() {
        val buttonState = bookButtonLiveData
        val showPriceChange = when (val priceResult = priceChangeChecker.get()) {
            is DataResult.Success -> {
                buttonState.postValue(buttonState.value?.copy(isLoading = false))
                // The checker's dialog is shown at most once until resetState clears
                // priceChangeDialogShown; a failed check counts as no change and lets the booking
                // go ahead.
                priceResult.value && !priceChangeDialogShown
            }

            is DataResult.Error -> false
        }

        if (showPriceChange) {
            priceChangeDialogShown = true
            priceChangeDialogEvent.postValue(
                Event(
                    PriceChangeDialog(
                        { onPriceChangeDialogConfirmed() },
                        { onPriceChangeDialogDismissed() },
                        { onPriceChangeDialogDismissed() }
                    )
                )
            )
        } else {
            buttonState.postValue(buttonState.value?.copy(isLoading = true))
            handleBookingResult(bookingRepository.book(bookingForced))
        }

        // Runs after both branches, so a booking that stopped at the price change dialog also
        // releases bookingJob and lets a later request start.
        bookingJob = null
        // A forced retry applies to one booking call only; every later booking goes out unforced
        // until the duplicate prompt sets it again.
        bookingForced = false
        uiStateFlow.update { it.copy(isBookingProcessStarted = false) }
    }

    private fun createErrorTarget(message: String?): NavigationTarget =
        buildErrorTarget(message, context, null) { refresh() }

    private fun handleBookingResult(result: BookingResult) {
        val buttonState = bookButtonLiveData
        // The result is applied only while the booking job that produced it is still set and not
        // cancelled; a result arriving after requestDismiss or resetState cleared bookingJob is
        // dropped without touching any state.
        if (bookingJob != null && bookingJob?.isCancelled != true) {
            when (result) {
                is BookingResult.AuthorizationRequired -> {
                    AppLogger.info(logTag(this), "Booking Payment Authorization required")
                    // The job is cancelled and cleared before handing over to payment
                    // authorisation, so a result that comes back later for this job fails the
                    // check above.
                    bookingJob?.cancel()
                    bookingJob = null
                    buttonState.postValue(buttonState.value?.copy(isLoading = false))
                    paymentAuthorisationAction(
                        result.paymentMethodId,
                        result.authorizationClientSecret
                    )
                }
                is BookingResult.BookingConfirmed -> {
                    AppLogger.info(logTag(this), "Booking Confirmed", report = true)
                    // resetState also clears bookingJob, so any further result for this booking is
                    // ignored.
                    resetState()
                    resetState()
                    viewModelScope.launch(Dispatchers.IO) {
                        bookingConfirmedContinuation(this@OfferViewModelImpl)
                    }
                }
                is BookingResult.BookingDateValidationError -> {
                    AppLogger.error(logTag(this), "Booking Date Validation Error", report = true)
                    val error = result.error
                    if (error?.fieldName != null) {
                        // A detailed error list is shown as a coupon error target whichever result
                        // type carried it; without one, each type falls back to its own target or
                        // to the detail message.
                        postBookingError(Event(CouponErrorTarget(error, { requestDismiss() })))
                    } else {
                        postBookingError(Event(BookingDateErrorTarget { requestDismiss() }))
                    }
                }
                is BookingResult.BookingCountValidationError -> {
                    AppLogger.error(logTag(this), "Booking Count Validation Error", report = true)
                    val error = result.error
                    if (error?.fieldName != null) {
                        postBookingError(Event(CouponErrorTarget(error, { requestDismiss() })))
                    } else {
                        postBookingError(Event(BookingCountErrorTarget { requestDismiss() }))
                    }
                }
                is BookingResult.RequiresPaymentMethod -> {
                    AppLogger.info(logTag(this), "Booking Requires Payment Method", report = true)
                    requiresPaymentMethodAction()
                    buttonState.postValue(buttonState.value?.copy(isLoading = false))
                }
                is BookingResult.RequiresCustomFields -> {
                    AppLogger.info(logTag(this), "Booking Requires Custom Fields", report = true)
                    requiresCustomFieldsAction()
                    buttonState.postValue(buttonState.value?.copy(isLoading = false))
                }
                is BookingResult.RequiresFlightInfo -> {
                    AppLogger.info(logTag(this), "Booking Requires Flight Info", report = true)
                    requiresFlightInfoAction()
                    buttonState.postValue(buttonState.value?.copy(isLoading = false))
                }
                is BookingResult.RequiresPaymentMethodUpdate -> {
                    AppLogger.info(logTag(this), "Booking Requires Payment Method Update", report = true)
                    buttonState.postValue(buttonState.value?.copy(isLoading = false))
                }
                is BookingResult.CustomFieldsError -> {
                    AppLogger.error(logTag(this), "Booking Custom Fields Error", report = true)
                    errorDialogLiveData.postValue(Event(CustomFieldsError))
                    buttonState.postValue(buttonState.value?.copy(isLoading = false))
                }
                is BookingResult.BookingCouponValidationError -> {
                    AppLogger.error(logTag(this), "Booking Coupon Validation Error", report = true)
                    val error = result.error
                    if (error?.fieldName != null) {
                        postBookingError(Event(CouponErrorTarget(error)))
                    } else {
                        postBookingError(Event(createErrorTarget(error?.message)))
                    }
                }
                is BookingResult.FullyBookedError -> {
                    AppLogger.error(logTag(this), "Fully Booked Error", report = false)
                    val error = result.error
                    // With no error list the detail message is shown instead.
                    if (error?.fieldName != null) {
                        postBookingError(Event(CouponErrorTarget(error)))
                    } else {
                        postBookingError(Event(createErrorTarget(error?.message)))
                    }
                }
                is BookingResult.BookingDispatchError -> {
                    AppLogger.error(logTag(this), "Booking Dispatch Error", report = true)
                    val error = result.error
                    if (error?.fieldName != null) {
                        postBookingError(Event(CouponErrorTarget(error)))
                    } else {
                        postBookingError(Event(createErrorTarget(result.error?.message)))
                    }
                }
                is BookingResult.NoDriverAvailableError -> {
                    AppLogger.error(logTag(this), "Booking No Driver Available Error", report = true)
                    val error = result.error
                    if (error?.fieldName != null) {
                        postBookingError(Event(CouponErrorTarget(error)))
                    } else {
                        postBookingError(Event(createErrorTarget(result.error?.message)))
                    }
                }
                is BookingResult.DuplicateBookingError -> {
                    AppLogger.error(logTag(this), "Booking Duplicate Booking Error", report = true)
                    val error = result.error
                    if (error?.fieldName != null) {
                        postBookingError(Event(CouponErrorTarget(error)))
                    } else {
                        postBookingError(Event(createErrorTarget(error?.message)))
                    }
                }
                is BookingResult.DuplicateBookingNotAcknowledgedError -> {
                    AppLogger.error(logTag(this), "Booking Duplicate Booking Not Acknowledged Error", report = true)
                    duplicateBookingLiveData.postValue(
                        DuplicateBookingAck(
                            result.error,
                            // Confirming the duplicate prompt sends the same booking again with
                            // bookingForced set, so bookingRepository.book is called with true for
                            // that one attempt.
                            ResetOfferStateAction(this),
                            { duplicateBookingAction() }
                        )
                    )
                }
                is BookingResult.TravelRulesError -> {
                    AppLogger.error(logTag(this), "Booking Travel Rules Error", report = true)
                    val error = result.error
                    if (error?.fieldName != null) {
                        postBookingError(Event(CouponErrorTarget(error)))
                    } else {
                        postBookingError(Event(createErrorTarget(error?.message)))
                    }
                }
                is BookingResult.NoCashAllowedError -> {
                    AppLogger.error(logTag(this), "Booking No Cash Allowed Error", report = true)
                    val error = result.error
                    // Same as the other errors, except the fallback dialog is titled with the app
                    // name.
                    val message = if (error?.fieldName != null) {
                        CouponErrorTarget(error)
                    } else {
                        buildErrorTarget(
                            result.error?.message,
                            context,
                            getString(R.string.app_name)
                        ) { refresh() }
                    }
                    postBookingError(Event(message))
                }
                is BookingResult.PaymentMethodNotAllowedError -> {
                    AppLogger.error(logTag(this), "Booking Payment Method Not Allowed Error", report = true)
                    val error = result.error
                    if (error?.fieldName != null) {
                        postBookingError(Event(CouponErrorTarget(error)))
                    } else {
                        postBookingError(Event(createErrorTarget(error?.message)))
                    }
                }
                is BookingResult.RequiresNativePay -> {
                    AppLogger.info(logTag(this), "Booking Requires Native Pay", report = true)
                    buttonState.postValue(buttonState.value?.copy(isLoading = false))
                    requestNativePayDialog()
                }
                else -> {
                    AppLogger.error(logTag(this), "Booking Error: $result", report = true)
                    errorDialogLiveData.postValue(Event(GenericErrorTarget()))
                    buttonState.postValue(buttonState.value?.copy(isLoading = false))
                }
            }
        }
    }

    internal fun updateBookButton(prebookTime: ZonedDateTime?) {
        preBookDateTime = prebookTime
        with(bookButtonLiveData) {
            if (prebookTime != null) {
                setBookButton {
                    ActionButtonModel(
                        title = getString(R.string.booking_screen_button_book_prebook_state),
                        subtitle = prebookTime.format(
                            DateTimeFormatter.ofPattern(
                                getString(R.string.booking_screen_button_book_now_subtitle_date_format),
                                Locale.getDefault()
                            )
                        ),
                        onClick = {
                            sendBookingRequest()
                        }
                    )
                }
                uiStateFlow.update { it.copy(isPrebookTimeSet = true) }
            } else {
                setBookButton {
                    ActionButtonModel(
                        title = getString(R.string.booking_screen_button_book_now),
                        onClick = {
                            sendBookingRequest()
                        }
                    )
                }
                uiStateFlow.update { it.copy(isPrebookTimeSet = false) }
            }
        }
        // The new button takes the state of the three requests once it is set.
        viewModelScope.launch(Dispatchers.Main) { updateBookButtonState() }
    }

    internal fun updateBookButtonState() {
        val fleetStatus = fleetStatusLiveData.value
        val vehicleStatus = vehicleStatusLiveData.value
        val paymentStatus = paymentStatusLiveData.value

        val newButtonState = when {
            // Success needs all three requests to have succeeded; any single error outranks any
            // loading, and loading is reported only when nothing failed.
            fleetStatus == STATUS_SUCCESS && vehicleStatus == STATUS_SUCCESS && paymentStatus == STATUS_SUCCESS -> STATUS_SUCCESS
            fleetStatus == STATUS_ERROR || vehicleStatus == STATUS_ERROR || paymentStatus == STATUS_ERROR -> STATUS_ERROR
            fleetStatus == STATUS_LOADING || vehicleStatus == STATUS_LOADING || paymentStatus == STATUS_LOADING -> STATUS_LOADING
            else -> return
        }
        setButtonState(newButtonState)
    }

    internal fun updateNotesButton() {
        notesRowLiveData.postValue(
            buildRow(
                isVisible = notesVisibleLiveData.value,
                isEnabled = notesEnabledLiveData.value,
                title = getString(R.string.booking_screen_button_notes),
                icon = R.drawable.ic_note,
                onClick = NotesClickHandler(this)
            )
        )
    }

    internal fun updateSummaryRows() {
        val rows = listOf(
            promoRowLiveData.value,
            notesRowLiveData.value
        ).filterNotNull()
        summaryRowsLiveData.postValue(rows)
    }

    private suspend fun fetchPromoEligibility() {
        val visible = when (val result = promoAvailabilityFlow.get()) {
            is DataResult.Success -> result.value
            is DataResult.Error -> false
        }
        promoVisibleLiveData.postValue(visible)
    }

    internal fun updatePromoButton() {
        promoRowLiveData.postValue(
            buildRow(
                isVisible = promoVisibleLiveData.value,
                isEnabled = promoEnabledLiveData.value,
                title = getString(R.string.promo_code_offer_button_title),
                icon = R.drawable.ic_tag,
                onClick = CouponsClickHandler(this)
            )
        )
    }

    // A row is only built when it is visible; isEnabled drives its check mark
    private fun buildRow(
        isVisible: Boolean?,
        isEnabled: Boolean?,
        title: String,
        icon: Int,
        onClick: () -> Unit
    ): ListItemModel? {
        return if (isVisible == true) {
            ListItemModel(
                icon,
                title,
                CheckMark(isChecked = isEnabled ?: false, iconRes = R.drawable.ic_check),
                onClick
            )
        } else {
            null
        }
    }

    override fun requestDismiss() {
        bookingJob?.cancel()
        // The variant is cleared before resetState so the next fleet selection falls back to the
        // current option or the selected vehicle.
        selectedVariantId = null
        resetState()
        viewModelScope.launch(Dispatchers.IO) {
            sessionRepository.setSelectedVehicleOption(null)
            dismissCallback()
        }
    }

    // Fleets are refetched when the trip addresses changed or a refresh was requested
    suspend fun canFetchFleets(): Boolean {
        val tripAddresses = when (val result = accountSettings.getTripAddresses()) {
            is DataResult.Success -> result.value
            is DataResult.Error -> null
        }
        // Only pickup and destination count as changes. A failed address read gives null, which
        // still differs from a previously stored address and so triggers a refetch once.
        val addressesChanged = tripAddresses?.pickup != lastTripAddresses?.pickup ||
            tripAddresses?.destination != lastTripAddresses?.destination
        // The addresses are stored on every call, so a second call with the same addresses returns
        // false unless fleetRefreshNeeded is set.
        lastTripAddresses = tripAddresses
        return addressesChanged || fleetRefreshNeeded
    }

    fun resetState() {
        selectedFleet = null
        selectedVehicleOption = null
        fleetList = null
        partnerFleetAcknowledged = false
        fleetRefreshNeeded = false
        priceChangeHandling = false
        currentOffer = null
        lastTripAddresses = null
        bookingJob = null
        priceChangeDialogShown = false
        bookButtonLiveData.postValue(bookButtonLiveData.value?.copy(isLoading = false))
        // The offer's rows and book button go with its fleets: the next offer shows and books its own.
        selectedOptions.clear()
        selectedOfferLiveData.postValue(null)
        fleetStatusLiveData.postValue(STATUS_LOADING)
    }

    internal fun updateSelectedFleet() {
        // Try to find the fleet ID for the selected vehicle ID
        val selectedFleetId = fleetList?.fleets?.firstOrNull { group ->
            group.vehicleOptions.any { it.id == selectedVehicleId }
        }?.id

        selectedFleet = fleetList?.fleets?.firstOrNull { it.id == selectedFleetId }

        // Every option of the fleet gets a fresh state holding only its ETA, which drops any fare
        // fetched before for that option.
        selectedFleet?.vehicleOptions?.forEach { vehicleOption ->
            val newState = DomainOfferProps().apply {
                this.eta = vehicleOption.eta?.toString()
            }
            fleetOptionStates[vehicleOption] = newState
        }

        // Reset selectedVariantId if it doesn't match current vehicleId
        if (selectedVariantId != null && selectedVariantId != selectedVehicleId) {
            selectedVariantId = null
        }

        // Pick the selected variant, then the current option, then the selected vehicle, then the first option
        selectedVehicleOption = selectedFleet?.vehicleOptions
            ?.firstOrNull { it.id == selectedVariantId }
            ?: selectedFleet?.vehicleOptions?.firstOrNull { it.id == selectedVehicleOption?.id }
                ?: selectedFleet?.vehicleOptions?.firstOrNull { it.id == selectedVehicleId }
                ?: selectedFleet?.vehicleOptions?.getOrNull(0)

        // The fleet banner is rebuilt only after the selection has been saved, whether the save
        // finished or failed.
        saveOfferJob = viewModelScope.launch(Dispatchers.IO) {
            saveCurrentOfferContinuation(this@OfferViewModelImpl)
        }
        saveOfferJob?.invokeOnCompletion {
            updateFleetMessage()
        }

        // Only one option is priced: the one whose id equals selectedVehicleId, or else the first
        // option of the fleet. Its state is the same object as in fleetOptionStates, so fares
        // written later show up in both maps.
        selectedOptions.clear()
        selectedFleet?.let { fleet ->
            when {
                selectedVehicleId != null -> {
                    // Try to use parent vehicle's state first
                    val parentOption = fleet.vehicleOptions
                        .firstOrNull { it.id == selectedVehicleId }
                        ?.let {
                            val state = fleetOptionStates[it] ?: DomainOfferProps()
                            selectedOptions[it] = state
                            true
                        } != null

                    // If parent doesn't exist, use defaults
                    if (!parentOption) {
                        fleet.vehicleOptions.firstOrNull()?.let {
                            val state = fleetOptionStates[it] ?: DomainOfferProps()
                            selectedOptions[it] = state
                        }
                    }
                }
                else -> {
                    // If no parent ID (or null), just use defaults
                    fleet.vehicleOptions.firstOrNull()?.let {
                        val state = fleetOptionStates[it] ?: DomainOfferProps()
                        selectedOptions[it] = state
                    }
                }
            }
        }

        // Launch fleet jobs for the selected options
        launchFleetJobs()

        // Continue with rebuild
        buildOfferRows()
    }

    internal fun launchFleetJobs() {
        selectedOptions.forEach { (option, _) ->
            // A fare that fails ends the job as one that came back does (ThrowableHandler).
            val job = viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> ThrowableHandler(this@OfferViewModelImpl)(e) }) {
                // The fares are written to the option's state in fleetOptionStates, the same object
                // that selectedOptions holds (FetchFareJob).
                fetchFare(option)
            }
            // Jobs are only ever added to this list, so it keeps growing for the life of the
            // ViewModel.
            fareJobs.add(job)
        }
    }

    /** A fare job ended: the offer's rows show the fares that came back. */
    internal fun onFareJobCompleted() = buildOfferRows()

    /** The section's data is fetched again for the trip's addresses (the fleets, [fetchFleets]). */
    internal suspend fun addressFieldChangedAction(section: OfferSection, forceRefresh: Boolean) {
        // forceRefresh skips only the decision; canFetchFleets still runs first, so
        // lastTripAddresses is updated either way.
        if (!canFetchFleets() && !forceRefresh) return

        bannerLiveData.postValue(null)
        // Cleared before the request; the NotAvailable branch sets it again so the next fetch runs
        // even when the addresses are unchanged.
        fleetRefreshNeeded = false
        fleetStatusLiveData.postValue(STATUS_LOADING)

        when (val result = fleetRepository.getFleets()) {
            is FetchResult.Success -> {
                resetFleetViewModelData()
                // An empty fleet list counts as an error, so the book button can never turn ready
                // without at least one fleet.
                if (result.data.fleets.isNotEmpty()) {
                    fleetList = result.data
                    fleetStatusLiveData.postValue(STATUS_SUCCESS)
                } else {
                    fleetStatusLiveData.postValue(STATUS_ERROR)
                }
            }
            is FetchResult.Empty -> {
                fleetRefreshNeeded = true
                cardLayoutMode = CardLayoutMode.HIDDEN
                navigateBackLiveData.postValue(Event(CollapseCardEvent))
                errorDialogLiveData.postValue(Event(FleetUnavailableDialog(::refresh, ::requestDismiss)))
                // Reported as success so the book button does not show an error while the
                // unavailable dialog is on screen.
                fleetStatusLiveData.postValue(STATUS_SUCCESS)
            }
            is FetchResult.Error -> {
                resetFleetViewModelData()
                fleetStatusLiveData.postValue(STATUS_ERROR)
            }
            else -> Unit
        }
    }

    fun buildPaymentMethodState(): TripViewStateData {
        val method = paymentMethod
        val title = if (method == null) {
            getString(R.string.booking_screen_button_selectPaymentMethod)
        } else {
            method.displayTitle(context)
        }
        val subtitle = paymentMethod?.displaySubtitle(context)
        val icon = CellIcon(getPaymentMethodIcon(paymentMethod))
        val caption = paymentMethod?.displayCaption(context)
        val description = paymentMethod?.displayDescription(context)
        val cell = CellModel(
            title = title,
            subtitle = subtitle,
            caption = caption,
            startIcon = icon,
            onClick = { onPaymentMethodClick() },
            contentDescription = description
        )
        // The row opens the payment picker, which its chevron says.
        return TripViewStateData(cell.toCardItem().copy(chevronIcon = lr.CardIcon(R.drawable.ic_chevron_small_down)))
    }

    private fun postBookingError(event: Event<out NavigationTarget>) {
        bookButtonLiveData.postValue(bookButtonLiveData.value?.copy(isLoading = false))
        bookingJob = null
        errorDialogLiveData.postValue(event)
    }

    fun onCouponSelected() {
        viewModelScope.launch {
            fetchCurrentOffer()
            updateSelectedFleet()
        }
    }

    fun acceptPriceChange() {
        // Only the first call does anything until resetState clears priceChangeHandling.
        if (!priceChangeHandling) {
            priceChangeHandling = true
            viewModelScope.launch(Dispatchers.IO) {
                fetchSelectedVehicle()
            }
        }
    }

    suspend fun resetFleetViewModelData() {
        selectedVariantId = null
        sessionRepository.setSelectedVehicleOption(null)
        selectedFleet = null
        selectedVehicleOption = null
        fleetList = null
    }

    internal fun sendBookingRequest() {
        bookButtonLiveData.postValue(bookButtonLiveData.value?.copy(isLoading = true))

        uiStateFlow.update { it.copy(isBookingProcessStarted = true) }

        viewModelScope.launch {
            // A booking already running wins; this request only clears its own loading spinner and
            // leaves the running job alone.
            if (bookingJob != null) {
                bookButtonLiveData.postValue(bookButtonLiveData.value?.copy(isLoading = false))
                return@launch
            }
            bookingJob = coroutineContext[Job]
            // The option picked is on the trip before it is booked.
            saveOfferJob?.join()
            // A changed fare stops the request here and shows the price change dialog; booking
            // then resumes only through onPriceChangeDialogConfirmed, which launches book directly
            // without a second fare check.
            if (hasFareChanged()) {
                bookingJob = null
                priceChangeDialogLiveData.postValue(true)
                return@launch
            }
            // bookingJob holds this request while it waits, so a second tap during that wait
            // stops at the bookingJob check above.
            bookingJob = viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> (if (preBookDateTime != null) PrebookErrorHandler(this@OfferViewModelImpl) else BookingErrorHandler(this@OfferViewModelImpl))(e) }) {
                book()
            }
        }
    }

    internal fun updateFleetMessage() {
        var banner: Banner? = null
        // The surge is read from selectedOptions, so it shows only when the selected vehicle
        // option is also the one being priced.
        val surge = selectedVehicleOption?.let { selectedOptions[it] }?.domainFare?.surgePrice
        if (surge != null) {
            val formattedRate = when (surge.type) {
                MonetaryAmountType.CURRENCY -> decimalPriceFormatter.format(surge.amountAsType, currencyCode)
                MonetaryAmountType.PERCENTAGE -> integerPriceFormatter.format(surge.amountAsType?.toInt())
                else -> null
            }
            if (formattedRate != null) {
                trackAnalyticsEvent(analytics, SurgePricingShownEvent)
                banner = Banner(
                    CellModel(title = getFormattedString(R.string.surge_pricing_message, formattedRate)),
                    BannerStyle.Info
                )
            }
        }

        // A surge banner takes priority; the partner fleet notice shows only without a surge and
        // until its clear icon is tapped.
        if (banner == null && selectedFleet?.kind == FleetType.PARTNER && !partnerFleetAcknowledged) {
            trackAnalyticsEvent(analytics, PartnerFleetMessageShownEvent)
            banner = Banner(
                CellModel(
                    title = getString(R.string.partner_fleet_message),
                    endIcon = CellIcon(R.drawable.ic_clear, onClick = DismissNetworkingBannerRef(this))
                ),
                BannerStyle.Info
            )
        }

        bannerLiveData.postValue(banner)
    }

    /**
     * The rows are built on the main thread, in the order asked, from the offer as it stands then: rows
     * built on the fare jobs' threads from an older state could land over newer ones (the fare or the option gone).
     */
    internal fun buildOfferRows() {
        viewModelScope.launch(Dispatchers.Main) { showOfferRows() }
    }

    private fun showOfferRows() {
        val rows = selectedOptions.toList()
            .sortedBy { it.first.eta }
            .map { (option, optionState) ->
                val fare = optionState.domainFare
                val discountedFare = optionState.domainDiscountedFare
                val offer = currentOffer
                val optionCount = selectedFleet?.vehicleOptions?.size ?: 0
                // The option row can be tapped to change fleet only when the fleet offers more
                // than one vehicle option.
                val action: ((String) -> Unit)? = if (optionCount > 1) {
                    {
                        selectedFleet?.let { fleet ->
                            fleetSelectedAction(fleet.id)
                        }
                    }
                } else {
                    null
                }
                val currency = currencyCode
                val capacity = option.capacity
                // Example: capacity 6 shows the car image and capacity 7 the van.
                val image = if (capacity <= DOMAIN_FLEET_MAX_PERSON_CAPACITY_SMALL) {
                    R.drawable.ic_offer_car
                } else {
                    R.drawable.ic_offer_van
                }
                val discountText = when (offer?.discount?.type) {
                    MonetaryAmountType.CURRENCY -> decimalPriceFormatter.format(offer?.discount?.amountAsType, currency)
                    MonetaryAmountType.PERCENTAGE -> integerPriceFormatter.format(offer?.discount?.amountAsType?.toInt())
                    else -> null
                }
                // Example: coupon code SAVE with a formatted discount of 10% gives the detail text
                // "SAVE 10%".
                val detailsText = if (discountText != null) "${offer?.code} $discountText" else null

                BookingInfo(
                    id = option.id,
                    name = option.name,
                    description = option.description,
                    image = image,
                    capacity = getCapacityText(capacity, capacity.toString()),
                    amount = fare?.let { addressFormatter.formatFare(it, currency).amount },
                    discount = discountedFare?.let { addressFormatter.formatFare(it, currency).amount },
                    fareLabel = addressFormatter.formatFare(fare, currency).label,
                    total = formatFareTotal(context, fare),
                    details = OptionalText(detailsText, !detailsText.isNullOrEmpty()),
                    isWheelchair = VehicleType.WHEELCHAIR == option.vehicleType,
                    action = action,
                    isFixedPrice = option.isFixedPrice,
                    eta = optionState.eta?.toIntOrNull()?.let { "${(it + 59) / 60} ${getString(R.string.generic_min)}" }
                )
            }

        // Only the first row, the soonest ETA, is published; the other rows are built and dropped.
        val firstOffer = rows.firstOrNull()
        selectedOfferLiveData.postValue(firstOffer)

        if (firstOffer != null) {
            navigationLiveData.postValue(Event(TipOption))
        }
        updateFleetMessage()
    }

    override fun onPaymentMethodClick() {
        trackAnalyticsEvent(analytics, PaymentMethodClickedEvent)
        paymentMethodClickAction()
    }

    override fun onPriceChangeDialogConfirmed() {
        priceChangeDialogLiveData.postValue(false)
        bookingJob = viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> (if (preBookDateTime != null) PrebookErrorHandler(this@OfferViewModelImpl) else BookingErrorHandler(this@OfferViewModelImpl))(e) }) {
            book()
        }
    }

    override fun onPriceChangeDialogDismissed() {
        priceChangeDialogLiveData.postValue(false)
        bookButtonLiveData.postValue(bookButtonLiveData.value?.copy(isLoading = false))
        uiStateFlow.update { it.copy(isBookingProcessStarted = false) }
    }

    override fun refresh() {
        trackAnalyticsEvent(analytics, OfferRefreshedEvent)
        launchFleetJobs()
        updateEta()
        // The payment method is reloaded only while none is set; the fare jobs restart on every
        // refresh.
        if (paymentMethod == null) {
            viewModelScope.launch(Dispatchers.IO) {
                loadOffer()
                if (!bookingPermissions.isCouponByPaymentMethodEnabled()) {
                    return@launch
                }
                if (termsRepository.isAccepted()) {
                    paymentMethodCheck.applyRemoveCouponBasedOnPaymentMethod(paymentMethod as? ve.PaymentMethod, CouponSelectedRef(this@OfferViewModelImpl))
                }
            }
        }
    }

    /**
     * Wraps booking creation as a coroutine block for launching in a scope.
     */
    class SendBookingRequestCoroutine(viewModel: OfferViewModelImpl) : suspend (CoroutineScope) -> Unit {
        private val viewModel: OfferViewModelImpl

        init { this.viewModel = viewModel }

        override suspend fun invoke(scope: CoroutineScope) {
            viewModel.createBooking()
        }
    }

    // Observer backed by a plain function; two wrappers are equal when they wrap the same function.
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(t: Any?) = function(t)

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        /**
         * Equality compares wrapped functions, matching the hash code; any adapter-backed observer
         * with the same delegate counts as equal.
         */
        override fun equals(other: Any?) =
            other is androidx.lifecycle.Observer<*> &&
                    other is FunctionAdapter &&
                    function == other.getFunctionDelegate()
    }

    class ShowErrorAction(viewModel: OfferViewModelImpl) : () -> Unit {
        private val viewModel: OfferViewModelImpl

        init { this.viewModel = viewModel }

        override fun invoke() {
            viewModel.emitScopedError(viewModel.analytics, ErrorShownEvent)
        }
    }

    /**
     * Orders offers by ETA; elements must be pairs whose first item is an Offer, or the cast
     * throws. Null ETAs sort first.
     */
    class RideTimeComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T) =
            compareValues(((a as Pair<*, *>).first as Offer).eta, ((b as Pair<*, *>).first as Offer).eta)
    }

    /**
     * Launches the booking display on the IO dispatcher so the caller does not block.
     */
    class ShowBookingAction(viewModel: OfferViewModelImpl) : () -> Unit {
        private val viewModel: OfferViewModelImpl

        init { this.viewModel = viewModel }

        override fun invoke() {
            viewModel.viewModelScope.launch(Dispatchers.IO, block = ShowBookingCoroutine(viewModel))
        }
    }

    class OnCouponSelectedAction(viewModel: OfferViewModelImpl) : () -> Unit {
        private val viewModel: OfferViewModelImpl

        init { this.viewModel = viewModel }

        override fun invoke() {
            viewModel.onCouponSelected()
        }
    }

    companion object {
        // Loading states shared by the vehicle, payment method and fleet requests
        private const val STATUS_SUCCESS = 0
        private const val STATUS_ERROR = 1
        private const val STATUS_LOADING = 2

        private const val DOMAIN_FLEET_MAX_PERSON_CAPACITY_SMALL = 6
    }
}

/** The business payment notice is closed; acknowledged, the offer goes on with the method picked. */
internal suspend fun CoroutineScope.confirmBusinessPayment(viewModel: OfferViewModelImpl, acknowledged: Boolean) {
    viewModel.businessPaymentNoticeLiveData.postValue(false)
    if (acknowledged) PaymentMethodSelectedCoroutine(viewModel)(this)
}
