package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

import android.app.Application
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.addresssearch.AddressViewModel
import app.booking4.BookingViewModel
import app.pickup.PickupAction
import app.pickup.ActiveCoupons
import app.pickup.LaunchPickupAddressLoad
import app.pickup.couponBannerContinuation
import price.DecimalPriceFormatter
import price.IntegerPriceFormatter
import app.pickup.PickupViewModel
import app.pickup.PickupAddressMarkerClickCoroutine
import app.pickup.pickupLoadContinuation
import app.pickup.ResultMarker
import app.pickup.ResultEvent
import app.pickup.onDestinationSelected
import banner.BannerState
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import pickup.PickupBannerShown
import result.DomainResult
import sheet.SheetExpansion

/**
 * The home sheet of the booking screen, where the pickup is set: it holds the activity's pickup,
 * address and booking view models and the sheet's own state (mode, expansion, prompt, banners).
 */
class PickupAddressViewModel(
    application: Application,
    val pickupViewModel: PickupViewModel,
    val addressViewModel: AddressViewModel,
    val bookingViewModel: BookingViewModel,
    activeCoupons: ActiveCoupons,
    destinationViewModel: () -> destination.DestinationViewModel,
) : BaseViewModel(application) {

    /** The sheet's panels: the destination search (`homeBottomAddressPanelVM`), the activity's. */
    val bottomPanels = BottomPanels(destinationViewModel)

    class BottomPanels(private val destinationViewModel: () -> destination.DestinationViewModel) {
        val homeBottomAddressPanelVM get() = destinationViewModel()
    }

    /** The coupon banner's sources and formats (CouponBannerContinuation). */
    val couponFeature = activeCoupons
    val activeCouponsUseCase = activeCoupons
    val amountFormatter = DecimalPriceFormatter()
    val percentFormatter = IntegerPriceFormatter()

    /** The coupon banner's text; null hides it. */
    val couponBannerLiveData = MutableLiveData<String?>()

    /** Which address the sheet sets. */
    enum class Mode { PICKUP, DESTINATION }

    /** Whether the sheet is pulled up past its threshold. */
    enum class SheetState { BOTTOMSHEET_COLLAPSED, BOTTOMSHEET_EXTENDED }

    var mode = Mode.PICKUP

    /** How the pickup is chosen: by its address, whose panel then takes input. */
    enum class SelectionType { ADDRESS }

    var selectionType = SelectionType.ADDRESS

    /** The address panels as the sheet shows them: Pair & Pay's (`PickupAddressLoadCoroutine`) and the pickup's (`PickupAddressRefreshCoroutine`). */
    val addressUiState = mutableStateOf(uistate.AddressUiState())
    val pickupAddressUiState = mutableStateOf(uistate.AddressUiState())

    /** The last end the sheet reached; null before it reached one. */
    var sheetExpansion: SheetExpansion? = null

    /** The sheet's "where to?" prompt. */
    val bannerLiveData = MutableLiveData<tip.TipState>()

    /** The label over the sheet's content; null or empty for none. */
    val sheetContentState = MutableLiveData<String?>()

    /** The title of the sheet's result; null for none. */
    val resultState = MutableLiveData<models.ScreenState?>()

    /** The chips of the delivery and Pair & Pay banners now shown. */
    val chipBanners = MutableLiveData<List<BannerState>>(emptyList())

    val scrollToTopLiveData = MutableLiveData<Unit>()
    val dismissEvents = MutableLiveData<Event<ResultMarker>>()
    val resultEvents = MutableLiveData<Event<ResultEvent>>()
    val sheetStateLiveData = MutableLiveData<SheetState>()

    /** Whether a pickup is being placed; the sheet does not show it. */
    val pendingLiveData = MutableLiveData<Boolean>()

    /** The trip panel's state (`PickupAddressSheetContent`): progress shows while the pickup's address is looked up. */
    class TripState { var showProgress by mutableStateOf(false) }

    val tripState = TripState()

    /** Whether the last lookup found the pickup's address; the trip panel says when it found none. */
    var tripInfoAvailable by mutableStateOf(true)

    /** A ride that ran out, which the trip panel shows; nothing sets it yet. */
    var showExpiredRideMessage by mutableStateOf(false)

    /** Favourites as shortcuts (v2), read as snapshot state so that the sheet reloads when it flips. */
    private val favouriteV2 = mutableStateOf(application.resources.getBoolean(R.bool.favourites_v2_enabled))

    /** Back to a collapsed sheet that sets the pickup, with no label or result. */
    fun resetState() {
        mode = Mode.PICKUP
        sheetContentState.value = null
        resultState.value = null
        sheetStateLiveData.value = SheetState.BOTTOMSHEET_COLLAPSED
    }

    /** The user goes on to the destination: the sheet now sets it, opens, and the address step opens on it. */
    fun onDestinationSelected() {
        mode = Mode.DESTINATION
        sheetStateLiveData.postValue(SheetState.BOTTOMSHEET_EXTENDED)
        viewModelScope.launch { pickupViewModel.onDestinationSelected() }
    }

    fun onFieldClicked(view: View) = onDestinationSelected()

    /** An address was chosen: the pickup is loaded again in the background, and the sheet has the step's result (ResultEventHandler). */
    fun launchPickupAddressLoad() {
        LaunchPickupAddressLoad(this)()
        resultEvents.postValue(Event(ResultEvent))
    }

    fun setFavouriteV2State(): Boolean = favouriteV2.value

    fun isFavouriteV2(): Boolean = favouriteV2.value

    private var pickupAddressJob: Job? = null

    /** The sheet's collectors, launched on each fresh start of the sheet (PickupAddressFragment). */
    var sheetCollectors: Job? = null

    /**
     * Puts the pickup where the booking screen has it, each time it moves, with the address nearest
     * it from the backend; a pin with no place (a booking's map hides it) keeps the pickup, which the
     * next booking takes. When asked, loads the favourites again.
     */
    fun loadPickupAddress(refreshFavourites: Boolean) {
        pickupAddressJob?.cancel()
        pickupAddressJob = viewModelScope.launch {
            bookingViewModel.locationFlow.map { it.pickupPinCoordinates }.distinctUntilChanged().collect { coordinates ->
                addressViewModel.mapState.value = coordinates
                tripState.showProgress = coordinates != null
                coordinates?.let {
                    addressViewModel.pickupAddress.value = (pickupViewModel.addressRepository.findNearestAddress(it.latitude, it.longitude) as? DomainResult.Success)?.data
                }
                tripInfoAvailable = coordinates == null || addressViewModel.pickupAddress.value != null
                pickupLoadContinuation(this@PickupAddressViewModel)
            }
        }
        if (refreshFavourites) pickupViewModel.refreshFavourites()
    }

    fun refreshPickupAddress() = loadPickupAddress(false)

    /** The coupon banner: the first coupon in force, with its discount. */
    suspend fun refreshCouponBadge() = couponBannerContinuation(this)

    override fun refresh() = pickupViewModel.refresh()

    /** Shows the delivery and Pair & Pay banners and the booking's button (PickupStateForwarder) that the pickup view model holds now. */
    fun showBanner(state: BannerState?) {
        chipBanners.value = listOfNotNull(pickupViewModel.deliveryBannerLiveData.value, pickupViewModel.pairPayBannerLiveData.value, pickupViewModel.bannerStateLiveData.value)
    }

    /** The pickup banner was shown: the sheet's content goes back to the top, where it is; once per event. */
    fun showBanner(event: Event<PickupAction>) {
        if (event.getContentIfNotHandled() == PickupBannerShown) scrollToTopLiveData.value = Unit
    }

    /** A dismiss of the sheet's result collapses the sheet; `DismissHandler` then resets the booking screen, once per event. */
    fun onDismissEvent(event: Event<ResultMarker>) {
        if (event.peekContent() == ResultMarker) sheetStateLiveData.value = SheetState.BOTTOMSHEET_COLLAPSED
    }

    /** Runs [block] for the latest result event not yet handled, marking it handled. */
    fun handle(block: () -> Unit) {
        resultEvents.value?.getContentIfNotHandled()?.let { block() }
    }

    /** An extended sheet lists the favourites in full, so they are loaded again. */
    fun onBottomSheetExtended() = pickupViewModel.refreshFavourites()

    /** The home panel's drag starts (PickupAddressStartAction, PickupAddressStartCoroutine): the sheet extends. */
    fun startDrag() = sheetStateLiveData.postValue(SheetState.BOTTOMSHEET_EXTENDED)

    /** The messenger that the sheet's events go through: the pickup view model's. */
    val bannerMessenger get() = pickupViewModel.bannerMessenger

    /** The sheet's pickup pin was tapped (PickupAddressMarkerClickCoroutine): the tap is tracked. */
    fun onPickupAddressMarkerClick() {
        viewModelScope.launch(Dispatchers.IO) { PickupAddressMarkerClickCoroutine(this@PickupAddressViewModel)() }
    }

    /** The close of the sheet's message (PickupStateReducer, RequestDismissReference): the message goes. */
    override fun requestDismiss() = pickupViewModel.messageLiveData.postValue(null)

    /** The pickup is placed and its address loaded. */
    fun onLoaded() {
        pendingLiveData.value = false
        tripState.showProgress = false
    }

    /** The rate-latest-trip banner's tap reached the sheet (PickupRatingObserver): its rating opens. */
    fun onReviewMarkerClicked() = pickupViewModel.onReviewMarkerClicked()
}
