/*
 * Drives the pickup sheet. It loads the favourites, the delivery and Pair & Pay banners, and the
 * message above the address fields, and publishes each through its own LiveData for the sheet to
 * observe. Work on background dispatchers publishes with postValue, while main-thread calls set
 * values directly. handleCurrentLocationEvent chooses the message. A passenger message stored from
 * the session wins; otherwise the latest location event picks a warning, and with no warning the
 * unrated-ride section or the booking message is built. Taps on chips, rows and banners go to the
 * injected callbacks, mostly on the IO dispatcher, and DismissedRatings redraws the message when a
 * ride's rating banner is closed.
 */
package app.pickup

import java.time.ZonedDateTime
import address.AddressRepository
import analytics.ActiveDeliveryBannerShown
import analytics.CoveragePickupMessageShown
import analytics.DeliveryBannerShown
import analytics.PairPayBannerShown
import analytics.PickupScreenViewed
import android.app.Application
import android.content.pm.PackageManager
import android.util.Log
import app.onboarding.paymentmethod.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import banner.BannerState
import banner.Chip
import banner.IconChip
import banner.MessageState
import banner.MessageType
import banner.TextChip
import booking.Booking
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.trackEvent
import com.belronex.passengerapp.presentation.base.trackEventAsync
import com.belronex.taxis1010.R
import common.Event
import common.createBookingMessage
import delivery.DeliveryNavigation
import delivery.DeliveryStatus
import favourites.Favourite
import favourites.FavouritesRepository
import items.FavouriteItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.LocationEvent
import location.LocationSettings
import mapper.FavouriteItemMapper
import message.MessageContent
import message.MessageIcon
import messaging.BannerMessenger
import passenger.PassengerMessage
import passenger.PassengerMessageLevel
import result.DomainResult
import session.SessionProvider
import strings.StringResolver.resolve
import usecase.CachedUseCase
import usecase.UseCase

/**
 * The function parameters are the sheet's outgoing actions. The suspending ones are only invoked
 * from coroutines launched in viewModelScope, so they stop when the view model is cleared.
 */
class PickupViewModel(
    application: Application,
    val addressRepository: AddressRepository,
    private val deliveryRepository: UseCase<DeliveryStatus>,
    private val pairPayUseCase: UseCase<Boolean>,
    private val bookingUseCase: CachedUseCase<Booking>,
    private val favouritesRepository: FavouritesRepository,
    private val locationSettings: LocationSettings,
    internal val onLocationDisabled: suspend () -> Unit,
    private val goToCreateFavourite: (app.event.Action.CreateFavourite) -> Unit,
    val onFavouriteClick: (DomainFavourite) -> Unit,
    val onAddressFieldChanged: suspend (AddressFieldType) -> Unit,
    private val onDismissAction: suspend () -> Unit,
    private val onPreciseLocationAction: () -> Unit,
    private val onBookingMessageClick: suspend () -> Unit,
    private val onDeliveryBannerClick: suspend () -> Unit,
    private val onFavouriteRemove: (String) -> Unit,
    private val onPairPayBannerClick: suspend () -> Unit,
    internal val onFavouriteSelected: (String) -> Unit,
    val bannerMessenger: BannerMessenger,
    private val sessionProvider: SessionProvider,
    private val onRateBooking: suspend (String?) -> Unit = {},
    internal val onPartnerDeliveryClick: suspend (String) -> Unit = {},
    val tracker: AnalyticsTracker = AnalyticsTracker(),
) : BaseViewModel(application) {

    // Holds the favourites from the last successful load, replaced as a whole in refreshFavourites
    // and searched by findFavourite. A failed load leaves the previous contents in place.
    private val favourites = arrayListOf<Favourite>()

    val pickupBannerLiveData = MutableLiveData<Event<PickupAction>>()
    val messageLiveData = MutableLiveData<MessageState>()
    val deliveryBannerLiveData = MutableLiveData<BannerState?>()
    val pairPayBannerLiveData = MutableLiveData<BannerState?>()
    val favouriteItemsLiveData = MutableLiveData<List<FavouriteItem>?>()

    /** The booking screen's button that the sheet shows among its banners (PickupStateForwarder). */
    val bannerStateLiveData = MutableLiveData<BannerState?>()

    /** The answers to the sheet's permission requests, each the permission granted or null (PickupResultObserver). */
    val permissionResults = MutableLiveData<Event<Any?>>()

    // Holds the feature fetch that refresh starts, so that the next refresh can cancel it rather
    // than run a second one alongside.
    private var currentPickupJob: Job? = null
    private var favouritesJob: Job? = null
    // Read from the session on each refresh. While it is non-null, it is shown in place of any
    // location warning or booking message.
    private var currentLocationResult: PassengerMessage? = null
    // Starts as Available, so before any location event arrives, the message falls through to the
    // booking message.
    private var lastLocationEvent: LocationEvent = LocationEvent.Available
    // Holds the coroutine that builds the current location or booking message. The next event
    // cancels it, so a slower, older build cannot overwrite a newer message.
    private var messageJob: Job? = null

    init {
        Log.e("aaa", "PickupViewModel init")
    }

    // Each call tracks a screen view, then reloads the favourites, the features and the message.
    override fun refresh() {
        trackEventAsync(bannerMessenger, PickupScreenViewed)

        refreshFavourites()

        // Cancelling first means repeated refreshes never leave two fetches posting into the same
        // LiveData.
        currentPickupJob?.cancel()
        currentPickupJob = viewModelScope.launch(Dispatchers.IO) { fetchFeatures() }

        // This runs on the main dispatcher. The passenger message is stored before handling
        // starts. The last location event is handled again (Available, the else branch, until
        // one comes), so a coverage or location warning that came meanwhile stays.
        viewModelScope.launch {
            currentLocationResult = sessionProvider.getPassengerMessage()
            handleCurrentLocationEvent(lastLocationEvent)
        }
    }

    /** The unrated rides whose banner the passenger closed: theirs shows no more. */
    val bookingFlow = DismissedRatings { handleCurrentLocationEvent(lastLocationEvent) }

    /** The asks that the sheet loads again, which it handles once each (RefreshHandler). */
    val refreshRequests = MutableLiveData<Event<refresh.RefreshRequest>>()

    /** The rate-latest-trip banner's taps, each with its booking's id, which the sheet observes. */
    val ratingEvents = MutableLiveData<Event<Any?>>()
    // Remembered between the banner tap and the review click. It is null until onSearchChanged
    // runs, and onRateBooking then receives null.
    private var ratedBookingId: String? = null

    /** The rate-latest-trip banner was tapped: the sheet is told, and opens the rating of [bookingId]. */
    fun onSearchChanged(bookingId: String?) {
        ratedBookingId = bookingId
        ratingEvents.value = Event(bookingId)
    }

    /** The rating page of the booking whose banner was tapped opens. */
    fun onReviewMarkerClicked() {
        // onRateBooking defaults to a no-op, so this does nothing unless the owner supplies it.
        viewModelScope.launch(Dispatchers.IO) { onRateBooking(ratedBookingId) }
    }

    // Builds the message shown when no warning applies. An unrated ride whose banner was not
    // closed gets the rating section, timed by its parsed pickupTime or by now when absent.
    // Otherwise the cached booking feeds createBookingMessage. For example, if the unrated ride
    // "B1" is already in bookingIds, it is skipped and the booking message is built instead.
    private suspend fun fetchBookingAddress(): MessageState {
        // A finished ride not rated yet asks for its rating first.
        sessionProvider.getUnratedBooking()?.takeIf { it.bookingId !in bookingFlow.bookingIds }?.let { unrated ->
            return UnratedBookingSectionBuilder(this)(unrated, unrated.pickupTime?.let(ZonedDateTime::parse) ?: ZonedDateTime.now())
        }
        // A failed lookup is treated as no booking, so createBookingMessage gets null for both the
        // booking and its date rather than an error.
        val state = bookingUseCase.execute()
        val booking = when (state) {
            is DomainResult.Success -> state.data
            is DomainResult.Failure -> null
        }
        return createBookingMessage(booking, booking?.pickupDate, this::bookingMessageSelected)
    }

    /** The app's state: in a partner's delivery the delivery banner is the partner's chip (PostVehicleListError). */
    var appState: app.event.AppState = app.event.AppState.Idle

    // Posts the delivery chip, or null to hide it. In a partner delivery, the partner's name
    // serves as both the chip's label and its text, and the delivery repository is not queried.
    internal suspend fun updateDeliveryBanner() {
        (appState as? app.event.AppState.PartnerDelivery)?.let { partner ->
            val name = partner.urlConfig.partnerName
            return PostVehicleListError(this, TextChip(name, name, SelectPickupAddressLoad(this, partner)), partner)()
        }
        val state = deliveryRepository.execute()
        when (state) {
            is DomainResult.Success -> {

                // Built before the status branch because both the None case and an Active delivery
                // with a blank label show this plain icon.
                val icon = IconChip(resolve(this, R.string.delivery_banner_label_accessibility), R.drawable.ic_shopping_bag)

                when (val status = state.data) {
                    is DeliveryStatus.Active -> {
                        trackEvent(bannerMessenger, ActiveDeliveryBannerShown)

                        val label = status.delivery.label
                        // A non-blank label replaces the plain icon with a text chip
                        val chip: Chip = if (!label.isNullOrBlank()) {
                            TextChip(resolve(this, R.string.delivery_banner_label_accessibility), label, this::deliveryBannerSelected)
                        } else {
                            icon
                        }

                        // The boolean repeats the chip choice: it is true exactly when the text
                        // chip is shown.
                        deliveryBannerLiveData.postValue(BannerState(chip, !label.isNullOrBlank(), this::deliveryBannerSelected))
                    }

                    is DeliveryStatus.None -> {
                        trackEvent(bannerMessenger, DeliveryBannerShown)

                        deliveryBannerLiveData.postValue(BannerState(icon, onClick = this::deliveryBannerSelected))
                    }
                }
            }

            is DomainResult.Failure -> deliveryBannerLiveData.postValue(null)
        }
    }

    // Shows the Pair & Pay chip only when the use case succeeds with true. Both false and a
    // failure post null, which hides it.
    internal suspend fun updatePairPayBanner() {

        val removeState = pairPayUseCase.execute()

        if (removeState is DomainResult.Success && removeState.data) {

            trackEvent(bannerMessenger, PairPayBannerShown)

            val icon = IconChip(resolve(this, R.string.pair_pay_banner_label_accessibility), R.drawable.ic_map)

            pairPayBannerLiveData.postValue(BannerState(icon, onClick = this::pairingChipSelected))
        } else {

            pairPayBannerLiveData.postValue(null)
        }
    }

    // Cancels any load still running, so that only the newest result fills the cache and the list.
    fun refreshFavourites() {
        favouritesJob?.cancel()
        favouritesJob = viewModelScope.launch(Dispatchers.IO) {
            val result = favouritesRepository.getFavourites(search = "", showHome = true)
            if (result is DomainResult.Success) {
                // Clear then addAll replaces the cache, so ids from the previous load do not
                // linger.
                favourites.clear()
                favourites.addAll(result.data.items)

                // mapNotNull drops the items the mapper returns null for, so the shown list can be
                // shorter than the cache while findFavourite still finds every item.
                favouriteItemsLiveData.postValue(result.data.items.mapNotNull {
                    FavouriteItemMapper.map(getApplication(), it, this@PickupViewModel::favouriteClick, this@PickupViewModel::favouriteRemove, this@PickupViewModel::favouriteSelect)
                })
            }
        }
    }

    // Returns null for an unknown id, and the first match if ids repeat.
    fun findFavourite(id: String) = favourites.firstOrNull { it.id == id }

    override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.IO) {
            onDismissAction()
        }
    }

    // Records the event even while a passenger message is shown, so later refreshes and rating
    // dismissals rebuild from the latest event.
    fun handleCurrentLocationEvent(event: LocationEvent) {
        Log.d("aaa", "handleCurrentLocationEvent: $event")
        lastLocationEvent = event
        // A newer event's message replaces one still being built (the booking message is fetched).
        messageJob?.cancel()
        // With a stored passenger message, its level maps one-to-one to a message type and the
        // message is posted at once, without starting a coroutine.
        currentLocationResult?.let { response ->

            val type = when (response.level) {
                PassengerMessageLevel.Info -> MessageType.PassengerMessageInfo
                PassengerMessageLevel.Warning -> MessageType.PassengerMessageWarning
                PassengerMessageLevel.Error -> MessageType.PassengerMessageError
            }

            // Only a title and a description are set, so a passenger message has no icon and no
            // tap action.
            val banner = MessageContent(title = response.title,
                description = response.text,

            )

            messageLiveData.postValue(MessageState(banner, type))

        }?:viewModelScope.launch {

            val message = when (event) {
                is LocationEvent.OutOfCoverage -> {

                    // Coverage is the only warning that is tracked when shown.
                    trackEventAsync(bannerMessenger, CoveragePickupMessageShown)

                    MessageState(MessageContent(title = resolve(this@PickupViewModel, R.string.coverage_pickup_message_title),
                        description = resolve(this@PickupViewModel, R.string.coverage_pickup_message_description),
                    ), MessageType.Warning)
                }

                is LocationEvent.LocationDisabled -> {

                    val icon = MessageIcon(mainIcon = R.drawable.ic_chevron_right)

                    MessageState(MessageContent(title = resolve(this@PickupViewModel, R.string.pickup_screen_locationError_title),
                        description = resolve(this@PickupViewModel, R.string.pickup_screen_locationError_description),
                        additionalIcon = icon, onGlobalAction = this@PickupViewModel::onLocationDisabledAction), MessageType.Warning)
                }

                is LocationEvent.PreciseLocationDisabled -> {

                    val icon = MessageIcon(mainIcon = R.drawable.ic_chevron_right)

                    MessageState(MessageContent(title = resolve(this@PickupViewModel, R.string.pickup_screen_preciselocationError_title),
                        description = resolve(this@PickupViewModel, R.string.pickup_screen_preciselocationError_description),
                        additionalIcon = icon, onGlobalAction = onPreciseLocationAction), MessageType.Warning)
                }

                is LocationEvent.LocationUnavailable -> {

                    val icon = MessageIcon(mainIcon = R.drawable.ic_chevron_right)

                    MessageState(MessageContent(title = resolve(this@PickupViewModel, R.string.pickup_screen_locationError_title),
                        description = resolve(this@PickupViewModel, R.string.pickup_screen_locationError_description),
                        additionalIcon = icon, onGlobalAction = onPreciseLocationAction), MessageType.Warning)
                }

                is LocationEvent.GpsError -> MessageState(MessageContent(title = resolve(this@PickupViewModel, R.string.generic_gpsError_title),
                    description = resolve(this@PickupViewModel, R.string.generic_gpsError_description),
                ), MessageType.Warning)

                else -> fetchBookingAddress()
            }
            // Reached only if the job was not cancelled while fetchBookingAddress was suspended,
            // so a superseded message is never posted.
            messageLiveData.postValue(message)
        }.also { messageJob = it }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Emits the first permission granted. For example, permissions [A, B] with results
        // [denied, granted] give B. getOrNull treats missing results as not granted, and when none
        // is granted the event carries null.
        permissionResults.value = Event(permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }.firstOrNull())
    }

    /** Location can be had again: the location warning gives way to the sheet's usual message. */
    fun onLocationEnabled() = handleCurrentLocationEvent(LocationEvent.Available)

    // Runs the continuation on the IO dispatcher and passes this view model to it.
    fun onLocationDisabledAction() {
        viewModelScope.launch(Dispatchers.IO) {
            onLocationDisabledContinuation(this@PickupViewModel)
        }
    }

    // Tap handler given to createBookingMessage; the callback runs off the main thread.
    private fun bookingMessageSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            onBookingMessageClick()
        }
    }

    // Passed as the delivery chip's and banner's click handler in updateDeliveryBanner.
    private fun deliveryBannerSelected() = DeliveryChipSelectedRef(this)()

    private fun pairingChipSelected() = PairingChipSelectedRef(this)()

    /** The delivery chip's action (DeliveryChipSelectedCoroutine): the delivery opens. */
    suspend fun onRetryAction() = onDeliveryBannerClick()

    /** The Pair & Pay chip's action (OnPairingChipSelectedContinuation): Pair & Pay opens. */
    suspend fun onConfirmAction() = onPairPayBannerClick()

    /** The partner delivery chip's action (OnPartnerDeliveryChipSelectedContinuation): [note] is the driver's note of the booking made next. */
    fun onNoteChanged(note: String) {
        // Stored on the application object, so the note outlives this view model and is read by
        // whatever makes the next booking.
        getApplication<com.belronex.passengerapp.PassengerAppApplication>().bookingNotesStore.notes = note
    }

    /** A favourite's row was tapped (OnActionsSelectedReference): its actions open. */
    private fun favouriteClick(id: String) = OnActionsSelectedReference(this)(id)

    /** The sheet's actions: a create-favourite one (OnAddFavouriteReference) opens the add-favourite flow. */
    fun actions(action: app.event.Action) {
        // Every other action is ignored.
        if (action is app.event.Action.CreateFavourite) goToCreateFavourite(action)
    }

    // Handed to FavouriteItemMapper as each row's remove handler, and forwards the id unchanged.
    private fun favouriteRemove(id: String) {
        onFavouriteRemove(id)
    }

    /** A favourite's row was picked (OnItemSelectedReference): it becomes the destination. */
    private fun favouriteSelect(id: String) = OnItemSelectedReference(this)(id)
}

/** The unrated rides whose rating banner was closed; [onDismissed] shows the sheet's message again. */
class DismissedRatings(private val onDismissed: () -> Unit) {
    /**
     * A set, so closing the same ride twice keeps one entry. fetchBookingAddress checks unrated
     * rides against it.
     */
    val bookingIds = mutableSetOf<String?>()

    /**
     * Records the ride, then calls onDismissed on the main dispatcher, where refresh also calls
     * handleCurrentLocationEvent, so the message is rebuilt without the closed ride.
     */
    suspend fun withCoroutineScopeStart(booking: booking.Booking) {
        bookingIds += booking.bookingId
        withContext(Dispatchers.Main) { onDismissed() }
    }
}
