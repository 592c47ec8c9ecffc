package app.booking4

import android.app.Application
import androidx.lifecycle.MutableLiveData
import banner.BannerState
import androidx.lifecycle.viewModelScope
import app.booking.ActiveBookingRepository
import app.booking.ActiveBookingRepositoryImpl
import app.location.Coordinates
import app.map.location.MapLocationData
import app.map.model.MapModel
import app.badge.BadgeState
import app.booking.CoverageRepository
import app.event.DomainEta
import app.map.model.MapMarkerModel
import com.belronex.taxis1010.R
import kotlinx.coroutines.flow.first
import liveevent.LiveEventSource
import app.event.Action
import booking.Booking
import app.banner.BannerType
import app.validation.ValidationError
import kotlinx.coroutines.channels.Channel
import ln.DataResult
import booking.isInProgress
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import events.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import livelocation.deviceLocations
import livelocation.hasLocationPermission
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import pickup.CurrentBookingUseCase
import result.DomainResult
import usecase.CachedUseCase

/**
 * The booking screen: the map it shows (pickup at the device's location) and the request for the
 * map itself.
 */
class BookingViewModel(application: Application) : BaseViewModel(application) {

    /** Asks the screen for its map, once, with the settings the map starts with. */
    val fareEstimateState = MutableLiveData<Event<MapLocationData>>()

    private val mapModel = MutableStateFlow(MapModel())

    /** What the map shows; each value is drawn from scratch. */
    val locationFlow: Flow<MapModel> = mapModel

    private val currentLocation = MutableStateFlow<Coordinates?>(null)

    private var refreshLocationJob: Job? = null

    /**
     * Puts the pickup marker at each current location that comes in.
     */
    suspend fun observeCurrentLocation() {
        currentLocation.filterNotNull().collect { coordinates ->
            mapModel.update {
                it.copy(
                    // A device location comes only with location permission, so the map may show it.
                    mapSettings = it.mapSettings.copy(currentLocationEnabled = true),
                    pickupPinCoordinates = coordinates,
                    // A tap on the pickup pin takes the sheet back to the pickup.
                    pickupMarker = BookingStateSourceReducer(this).invoke(BookingActivityViewState().pickupMarker.copy(coordinates = coordinates)),
                )
            }
            fetchCoverageForCoordinates(coordinates.latitude, coordinates.longitude, isSilent = false)
        }
    }

    /**
     * Follows the device's location, at most every [REFRESH_LOCATION_MILLIS], while the screen's
     * view model lives, from its first one; without that, the step still needed stays in
     * [mutableStateFlow]. The job started before is cancelled.
     */
    fun startRefreshCurrentLocationJob() {
        refreshLocationJob?.cancel()
        refreshLocationJob = viewModelScope.launch {
            currentLocation.value = getFirstCurrentLocation() ?: return@launch
            deviceLocations(getApplication(), REFRESH_LOCATION_MILLIS).collect { currentLocation.value = it }
        }
    }

    /**
     * Journey sharing shows an active trip's driver and route on the map; with no trip booked there
     * is no session to show.
     */
    suspend fun startJourneySharing(activity: BookingActivity) {}


    /** What the map shows, as the code that updates it emits into. */
    internal val locationEvents: MutableStateFlow<MapModel> get() = mapModel

    /** The icon the pickup marker takes next, null for its default. */
    var pendingSnapIndex: Int? = null

    /** Whether the user is moving the map. */
    val mapMoving = MutableStateFlow(false)

    fun notifyMapMoveStarted(moving: Boolean) { mapMoving.value = moving }

    /**
     * The map settled where the user moved it: the pickup pin goes to the map's centre. The map's
     * camera listener passes false for both flags, which change nothing here.
     */
    fun onMapMoved(latitude: Double, longitude: Double, fromUser: Boolean, animate: Boolean) {
        mapMoving.value = false
        mapModel.update { it.copy(pickupPinCoordinates = Coordinates(latitude, longitude)) }
        viewModelScope.launch { fetchCoverageForCoordinates(latitude, longitude, isSilent = false) }
    }

    /** What the screen still needs before it has the device's location (getFirstCurrentLocation). */
    val mutableStateFlow = MutableStateFlow(PickupSetupState())

    /**
     * The device's location as pickup states: the permission or the location setting still needed,
     * else each location that comes in.
     */
    fun resolvePickupStates(): Flow<PickupState> {
        val context = getApplication<Application>()
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return when {
            !hasLocationPermission(context) -> flowOf(PickupState.PermissionRequired(::onMissingLocationPermissionAction))
            !LocationManagerCompat.isLocationEnabled(locationManager) -> flowOf(PickupState.LocationEnabling(shouldPrompt = true))
            else -> deviceLocations(context, REFRESH_LOCATION_MILLIS).map { PickupState.Success(it) }
        }
    }

    companion object {
        const val REFRESH_LOCATION_MILLIS = 30_000L
    }

    /** The pickup's coverage and the device's location, as the sheets show them. */
    val bookingStatus = MutableLiveData<Event<location.LocationEvent>>()

    /** The screen's UI actions (the sheet's ResultEventHandler posts them); the activity carries them out. */
    val uiActions = MutableLiveData<Event<booking.BookingUiAction>>()

    /** What the map, the sheet and the booking flow were last asked to do. */
    val mapActionState = MutableLiveData<Event<Any>>()
    val bottomSheetActions = MutableLiveData<Event<Any>>()
    val bookingNavigation = MutableLiveData<Event<Any>>()

    /** The booking buttons that the sheet's page shows; null for none. */
    val cancelButtonState = MutableLiveData<BannerState?>()
    val secondaryButtonState = MutableLiveData<BannerState?>()
    val primaryButtonState = MutableLiveData<BannerState?>()

    /** The banners the screen shows over the map (BookingBannerContent ... BookingPanelContent); none until one is posted. */
    val bannerState = MutableLiveData<app.banner.BannerState>()
    val dialogState = MutableLiveData<app.banner.BannerState>()
    val overlayState = MutableLiveData<app.banner.BannerState>()
    val panelState = MutableLiveData<app.banner.BannerState>()

    /** The sheet rests at its page's height: the map keeps its content clear of it. */
    val bottomSheetPeekReady = MutableLiveData<Event<Unit>>()

    fun onBottomSheetPeekReady() = bottomSheetPeekReady.postValue(Event(Unit))

    /** The booking flow starts over: the sheet shows no booking buttons. */
    fun resetToDefaultState() {
        cancelButtonState.postValue(null)
        secondaryButtonState.postValue(null)
        primaryButtonState.postValue(null)
    }

    /** The session's current booking, from the backend. */
    private val currentBooking: CachedUseCase<Booking> by lazy {
        CurrentBookingUseCase(getApplication<PassengerAppApplication>().bookingRepository)
    }

    /** The current booking's pickup, once [resolvePickupState] has read the booking; null before or without one. */
    var pickupState: DomainAddress? = null

    /** Reads the current booking; its pickup becomes [pickupState]. */
    suspend fun resolvePickupState(): DomainResult<Booking> =
        currentBooking.execute().also { if (it is DomainResult.Success) pickupState = it.data.pickupAddress }

    /** Reads the pickup address again, from the current booking. */
    suspend fun refreshPickupAddress() {
        resolvePickupState()
    }

    /** Whether the pickup can be booked from; false once the current booking could not be read. */
    val pickupReady = MutableStateFlow(true)

    /**
     * Updates what is given: whether the sheet shows from the start (on the booking graph's start
     * page), whether the pickup can be booked from, and the pickup marker as [update], then
     * [transform], make it.
     */
    @JvmOverloads
    fun updateUiState(
        shouldInitiallyShowBottomSheet: Boolean? = null,
        isPickupReady: Boolean? = null,
        update: (MapMarkerModel) -> MapMarkerModel = { it },
        transform: (MapMarkerModel) -> MapMarkerModel = { it },
    ) {
        shouldInitiallyShowBottomSheet?.let { initiallyShowBottomSheet.value = it }
        isPickupReady?.let { pickupReady.value = it }
        mapModel.update { it.copy(pickupMarker = it.pickupMarker?.let(update)?.let(transform)) }
    }

    /** Whether the sheet shows from the start: it does on the booking graph's start page. */
    val initiallyShowBottomSheet = MutableStateFlow(false)

    /** Whether the backend covers a pickup; its ETA too (both from the backend). */
    val vehicleRepository by lazy { CoverageRepository(getApplication<PassengerAppApplication>().backend.api()) }
    val pricingRepository get() = vehicleRepository

    /** The ETA to the pickup, for the booking flow; the pickup marker shows it. */
    val bookingFlow = EtaSource()
    val bookingEvents get() = bookingFlow

    /** The ETA being loaded; a new pickup's check replaces it. */
    var fetchEtaJob: Job? = null

    val activeBookingRepository: ActiveBookingRepository by lazy {
        ActiveBookingRepositoryImpl(getApplication<PassengerAppApplication>().backend.api())
    }

    /** How far the device moves before the screen refreshes, in metres; null while unknown. */
    var refreshDistanceThreshold: Double? = null

    /** The map has loaded: after a pause the sheet follows the current booking and the start screen is chosen. */
    fun onMapLoaded() {
        viewModelScope.launch { MapLoadedContinuation() }
    }

    /** The current booking is read again: its pickup, whether the pickup can be booked from, and the map and sheet it asks for. */
    fun setupUiBasedOnCurrentBookingState() {
        uiSetupJob = viewModelScope.launch {
            val result = resolvePickupState()
            updateUiState(isPickupReady = result is DomainResult.Success)
            if (result is DomainResult.Success) {
                updateUiWithBooking(result.data, shownBooking, needsAnimation = false)
                shownBooking = result.data
            }
        }
    }

    /** The booking the map and sheet last followed. */
    private var shownBooking: Booking? = null

    /** Whether the pickup is set: the current booking holds one. */
    val isPickupConfirmed get() = pickupState != null

    /** The device's last location; null while none has come in. */
    val lastLocation get() = currentLocation.value

    fun cancelLocationRefresh() {
        refreshLocationJob?.cancel()
    }

    val journeySharingManager = JourneySharingManager()

    val mapCameraController = MapCameraController(this)

    /** Whether the map's camera moves to what the map shows. */
    fun recenterCamera(recenter: Boolean) =
        mapModel.update { it.copy(mapSettings = it.mapSettings.copy(shouldRecenter = recenter)) }

    /** The camera moves to the pickup and what the map shows with it. */
    fun moveCameraToPickup() = recenterCamera(true)

    /** A sheet page (the offer) starts: the sheet is set up from the current booking again. */
    fun initialize() = setupUiBasedOnCurrentBookingState()

    /** A marker of an address field was tapped on the map: the sheet's page changes that address. */
    val addressFieldLiveData = MutableLiveData<Event<BookingViewEvent.OnMarkerSelectedEvent>>()
    /** The current booking is read again, as a ride tracking page asks when its booking moves on. */
    fun load() = setupUiBasedOnCurrentBookingState()

    /** The sheet's set-up from the booking, and the journey-sharing session; a new sheet page cancels both. */
    var uiSetupJob: Job? = null
    var sessionJob: Job? = null

    /** The back of the sheet's page: the sheet goes back a page. */
    val onCancel: () -> Unit = { bookingNavigation.postValue(Event(BookingNavigationEvent.Back)) }

    /** The state the sheet's page asks for (a BottomSheetBehavior state); the activity applies it. */
    val bottomSheetState = MutableStateFlow<app.sheet.BottomSheetState?>(null)

    /** Follows the device's location again; a missing permission is retried the same way. */
    fun refreshLocation() = startRefreshCurrentLocationJob()

    fun retry() = refreshLocation()

    fun onMissingLocationPermissionAction() = MissingLocationPermissionContinuation()

    /** The location and coverage state, which the page the sheet now shows follows. */
    val booking = LocationStateApplier

    /** Opens ride tracking for a booking under way, else the post-trip tip if one is due. */
    suspend fun navigateStartScreen() = navigateToStartScreenBasedOnConditions()

    val driverSearchController = DriverSearchController()

    /** The session's bookings under way, from the backend; null when they can't be read (getBookingInProgress). */
    suspend fun getBookingsInProgressChecked(): List<Booking>? = getBookingInProgress()

    /** The session's bookings under way as a result, over the active-booking repository. */
    val eventTracker = BookingsInProgressSource {
        activeBookingRepository.fetchBookingsInProgress()?.let { DataResult.DataResultSuccess(it) }
            ?: DataResult.DataResultError(ValidationError("The bookings in progress could not be read."))
    }

    /** Marker taps: the address id of a stop's marker goes where the address field's are read. */
    val markerClickEvents get() = addressFieldLiveData

    /** The pickup marker's taps, as the banner they concern. */
    val fareCalculator = Channel<BannerType>(Channel.CONFLATED)

    /** The destination marker's taps. */
    val destinationClickFlow = MarkerClicks()

    fun onPickupMarkerClicked() {
        viewModelScope.launch { PickupMarkerClickedContinuation() }
    }

    fun onDestinationMarkerClick() {
        viewModelScope.launch { onDestinationMarkerClicked() }
    }

    /** The location-disabled message's action (LocationDisabledReference). */
    fun onLocationDisabledAction() {
        viewModelScope.launch { LocationDisabledActionContinuation() }
    }

    /** The location steps' shared path: follow the device's location again. */
    fun submitAction() = retry()

    /** The menu's badge follows the bookings under way; its message is the first one's id. */
    fun updateStopsLabel(bookings: List<Booking>) =
        updateActiveBookingsCountBadge(bookings.filter { it.isInProgress() }, bookings.firstOrNull { it.isInProgress() }?.bookingId)

    /** The menu's badge of the bookings under way. */
    val snackbarState = MutableLiveData<BadgeState>()

    /** The booking flow's navigation, which the screen hands to its coordinator. */
    val event = BookingEvents(bookingNavigation)

    /** Opens the post-trip tip when the last trip asks for one; the tip part (not in this build) sets it. */
    var favouritesRepository: TipPostTripNavigator? = null

    init {
        viewModelScope.launch {
            bookingFlow.eta.collect { eta ->
                val label = eta?.let { getApplication<Application>().getString(R.string.pickup_marker_eta, it.etaMinutes) }.orEmpty()
                mapModel.update { it.copy(pickupMarker = it.pickupMarker?.copy(text = label)) }
            }
        }
        // The map is asked for once the current booking's pickup is known (BookingViewModelInitContinuation).
        viewModelScope.launch { BookingViewModelInitContinuation() }
    }
}

/** Whether a search for the booking's driver runs; ride tracking (not in this build) starts and stops it. */
class DriverSearchController {
    var searching = false

    fun isSearching() = searching
}

/** Posts each navigation action of the booking flow for the screen. */
class BookingEvents(private val navigation: MutableLiveData<Event<Any>>) {
    fun navigate(action: Action) = navigation.postValue(Event(action))
}

/** Opens the post-trip tip when the passenger's last trip asks for one. */
fun interface TipPostTripNavigator {
    suspend fun navigateIfNeeded()
}

/** The pickup's ETA as it comes in; null while there is none. */
class EtaSource : LiveEventSource<DomainEta> {
    val eta = MutableStateFlow<DomainEta?>(null)

    suspend fun send(value: DomainEta) {
        eta.value = value
    }

    fun clear() {
        eta.value = null
    }

    override suspend fun awaitState(): DomainEta = eta.filterNotNull().first()
}

/** What the sheet is asked to do besides the booking flow's actions. */
sealed class BookingNavigationEvent {
    object Back : BookingNavigationEvent()

    object PickupMapPinSelectedEvent : BookingNavigationEvent()
}

/** Hands the location and coverage state ([state], else the last one) again to the pages that follow it. */
object LocationStateApplier {
    fun applyLocationState(state: location.LocationEvent?, viewModel: BookingViewModel) {
        (state ?: viewModel.bookingStatus.value?.peekContent())?.let { viewModel.bookingStatus.value = Event(it) }
    }
}
