package passenger.placebooking

import analytics.Analytics
import analytics.AnalyticsSink
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.provider.Settings
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import booking.BookingRepository
import cache.PreBookingCache
import calendar.CalendarEventModel
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import com.belronex.core.domain.model.payment.DomainCard
import routers.CodeValidationRouter
import placebooking.ReturnBookingHost
import pairinginfo.PairingInfoViewModel
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.core.presentation.AddressFieldType
import com.belronex.taxis1010.R
import coordinator.BookingFlow
import routing.BookingRouter
import routing.DeliveryRouter
import placebooking.DeliveryHost
import placebooking.TripHost
import routing.TripRouter
import coordinator.DeliveryController
import coordinator.EventHandler
import coordinator.ReturnController
import coordinator.UrlOpener
import event.BookingEvent
import fare.FareRepository
import host.ActivityHost
import liveevent.LiveEventSource
import location.LocationProvider
import model.AssigningState
import payment.PaymentHandler
import app.booking3.BookingSource
import result.DataResult
import result.EventResult
import fare.view.FareConverter
import session.SessionTracker
import app.wrappers.SourceWrapper
import tracking.TrackingEvents
import app.event.DomainEta
import app.event.Action as TripUpdateAction
import booking.BookingStatus
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.login.LoginActivity
import menu.MenuViewModel
import navigation.NavigationHelper
import java.time.ZonedDateTime

/**
 * The booking flow's router: the booking screen creates it, and the sheet's pages reach their next
 * step through it. Each step opens through the booking graph (nav_graph_booking) in the sheet, or as
 * the activity of its flow. Collaborators of parts not in this build are null, and what they do is
 * skipped until those parts hand them in.
 */
class PlaceBookingCoordinatorImpl(
    private val preBookingCache: PreBookingCache<Any>,
    private val flagStore: PreBookingCache<Boolean>,
    private val bookingRepository: BookingRepository,
    private val fareRepository: FareRepository? = null,
    private val rideRepository: FareConverter? = null,
    private val paymentStore: BookingSource? = null,
    private val getBookingStateUseCase: LiveEventSource<DomainEta>? = null,
    private val sessionTracker: SessionTracker? = null,
    private val locationProvider: LocationProvider? = null,
    private val paymentHandler: PaymentHandler? = null,
    private val eventHandler: EventHandler? = null,
    bookingPolicy: BookingPolicy? = null,
    private val bookingFlow: BookingFlow? = null,
    private val returnController: ReturnController? = null,
    paymentSettings: PaymentSettings? = null,
    private val deliveryController: DeliveryController? = null,
    private val urlOpener: UrlOpener,
    private val analytics: Analytics? = null,
    analyticsSink: AnalyticsSink? = null,
    sourceWrapper: SourceWrapper? = null,
    internal val activityProvider: ActivityHost,
    private val scheduler: Scheduler? = null,
    private val permissionHelper: PermissionHelper? = null
) : BookingRouter, CodeValidationHost, CodeValidationRouter, ReturnBookingHost, DeliveryRouter, DeliveryHost,
    PaymentAuthorizationCoordinator, TripRouter, TripHost {

    fun showBooking() {
        // Every navigation method does nothing when there is no current activity; the request is
        // dropped, not queued.
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread { findNavController()?.popBackStack(R.id.pickup_address, false) }
        }
    }

    fun showOffers() {
        navigate(R.id.nav_graph_booking_offer)
    }

    fun showRideOptions(fleetId: String) {
        navigate(R.id.nav_graph_booking_offer_vehicle_list, bundleOf("fleetId" to fleetId))
    }

    fun showPayment() {
        navigate(R.id.nav_graph_booking_offer_payment_methods)
    }

    override suspend fun goToOfferScreenFromPickup() {
        navigate(R.id.nav_graph_booking_offer)
    }

    override suspend fun goToOfferScreenFromAddress() {
        navigate(R.id.nav_graph_booking_offer)
    }

    fun showFavourites() {
        activityProvider.currentActivity()?.let { activity ->
            NavigationHelper.navigate(activity, MenuViewModel.SETTINGS)
        }
    }

    fun showCalendar() {
        navigate(R.id.nav_graph_booking_date_picker)
    }

    override fun goToEditPrebooking() {
        navigate(R.id.nav_graph_booking_edit_prebooking)
    }

    /** The prebooking confirmation's "Change time": its pickup time step. */
    fun goToEditPrebookingDate() {
        navigate(R.id.nav_graph_booking_edit_prebooking_date)
    }

    /** The prebooking confirmation's vehicle: the list of the fleet [fleetId]. */
    fun goToEditPrebookingVehicleList(fleetId: String) {
        navigate(R.id.nav_graph_booking_edit_prebooking_vehicle_list, bundleOf("fleetId" to fleetId))
    }

    /** The prebooking confirmation's pickup: its address search. */
    fun goToEditPrebookingPickup() {
        navigate(R.id.nav_graph_booking_edit_prebooking_pickup)
    }

    /** The prebooking confirmation's destination: its address search. */
    fun goToEditPrebookingDestination() {
        navigate(R.id.nav_graph_booking_edit_prebooking_destination)
    }

    /** The prebooking confirmation's stop [viaId]: its address search. */
    fun goToEditPrebookingVia(viaId: String?) {
        navigate(R.id.nav_graph_booking_edit_prebooking_via, bundleOf("viaId" to viaId))
    }

    /** The prebooking confirmation's flight info. */
    fun goToEditPrebookingCaltaRix() {
        navigate(R.id.nav_graph_booking_edit_prebooking_caltarix)
    }

    fun showRating() {
        navigate(R.id.nav_graph_booking_rating)
    }

    fun showError() {
        navigate(R.id.nav_graph_booking_error)
    }

    fun showDrivers() {
        navigate(R.id.nav_graph_booking_offer_fleets)
    }

    fun showNotes() {
        navigate(R.id.nav_graph_booking_offer_notes)
    }

    /** Opens the offer's custom fields, which the fleet asks of the booking. */
    fun showCustomFields() {
        navigate(R.id.nav_graph_booking_offer_custom_fields)
    }

    /** Opens the offer's flight info, which the fleet asks of a pickup at an airport. */
    fun showCaltaRix() {
        navigate(R.id.nav_graph_booking_offer_caltarix)
    }

    fun showFares() {
        navigate(R.id.nav_graph_booking_offer_fees)
    }

    fun showDetails() {
        navigate(R.id.nav_graph_booking_offer_details)
    }

    /** Opens the offer's coupon list. */
    fun showCoupons() {
        navigate(R.id.nav_graph_booking_offer_coupons)
    }

    override fun goToCreditCardActions(card: DomainCard) {
        navigate(R.id.nav_graph_booking_offer_payment_methods_action_credit_card_actions, bundleOf("card" to card))
    }

    fun sendAnalytics() {
        navigate(R.id.nav_graph_booking_offer_payment_methods)
        bookingFlow?.track(TrackingEvents.paymentSelect, null)
    }

    fun showInfo(param: String?, param0: String?) {
        navigate(R.id.nav_graph_booking_info, bundleOf("title" to param, "message" to param0))
    }

    /** The rating page of the booking whose id [message] holds (a rating link's). */
    fun showPopup(message: String?) {
        navigate(R.id.booking_rating, bundleOf("bookingId" to message))
    }

    fun showWelcome() {
        navigate(R.id.nav_graph_booking_welcome)
    }

    fun showChat() {
        navigate(R.id.nav_graph_ride_tracking_call)
    }

    override suspend fun onBookingConfirmationDismissed() {
        rideRepository?.getAlternativeRange()
        fareRepository?.loadFares()
        // The next four calls reset the pre-booking state (alternative range, fares, both caches,
        // payment state) before the booking is refreshed, so the screen shown next reads a cleared
        // cache; onBookingConfirmed and goBackToPickup repeat the same reset.
        preBookingCache.clear()
        flagStore.clear()
        paymentStore?.observeState()
        paymentHandler?.handle(null)
        bookingRepository.refreshBooking()
        showBooking()
    }

    override suspend fun onBookingConfirmed() {
        // Waits for the booking state before resetting, so the fetch below sees the confirmed
        // booking rather than the pre-booking one.
        getBookingStateUseCase?.awaitState()
        rideRepository?.getAlternativeRange()
        fareRepository?.loadFares()
        preBookingCache.clear()
        flagStore.clear()
        paymentStore?.observeState()
        // Any non-success result ends here with no navigation at all, unlike
        // onPreBookingUpdateSucceeded, which falls back to the upcoming-booking screen.
        val booking = bookingRepository.fetchBooking() as? DataResult.Success
            ?: return
        // A booking for later goes to the upcoming-booking screen and skips the assigning-state
        // check, because that check applies only to a ride being assigned now.
        if (booking.value.status == BookingStatus.UPCOMING_BOOKING) {
            goToUpcomingBooking()
            return
        }
        // Only the short-wait assigning state gets its own screen; every other state, including
        // null, goes to ride tracking.
        if (booking.value.assigningState == AssigningState.ASSIGNING_DRIVER_SHORT_WAIT) {
            navigate(R.id.nav_graph_ride_tracking_assigning_driver)
        } else {
            goToElnoVia()
        }
    }

    suspend fun onPreBookingUpdateSucceeded() {
        val booking = bookingRepository.fetchBooking() as? DataResult.Success
        // A failed or non-success fetch is treated as an upcoming booking, so the user still
        // leaves the update screen.
        if (booking == null) {
            goToUpcomingBooking()
            return
        }
        if (booking.value.status == BookingStatus.UPCOMING_BOOKING) {
            goToUpcomingBooking()
        } else {
            goToElnoVia()
        }
    }

    suspend fun onUpcomingBookingRequested() {
        goToUpcomingBooking()
    }

    suspend fun onOfferExpired() {
        // The reset and refresh in onBookingConfirmationDismissed run the same way as for a manual
        // dismissal, back to pickup; the offer-expired screen is then shown over it.
        onBookingConfirmationDismissed()
        navigate(R.id.nav_graph_booking_offer_expired)
    }

    fun createFavourite(params: TripUpdateAction.CreateFavourite) {
        analytics?.track(params)
    }

    override suspend fun dismissAddressFromPickup() {
        goBackToPickup()
    }

    suspend fun processPayment() {
        paymentHandler?.handle(null)
    }

    suspend fun onAction(action: TripUpdateAction?) {
        // Every action is recorded, including null and the ones the when ignores.
        sessionTracker?.trackAction()
        when (action) {
            is TripUpdateAction.ElnoVia -> goToElnoVia()
            is TripUpdateAction.BookingRating -> {
                showPopup(action.bookingId)
            }
            TripUpdateAction.Dismissed,
            is TripUpdateAction.CreateFavourite,
            is TripUpdateAction.DeprecationNotice,
            is TripUpdateAction.EditFavourite,
            TripUpdateAction.Closed,
            null,
            is TripUpdateAction.PrebookingPaymentAuthorization -> {
                // no-op
            }
        }
    }

    suspend fun onFavSelectedFromPickup() {
        val booking = bookingRepository.fetchBooking()
        // Without a successful fetch nothing is shown.
        if (booking !is DataResult.Success) {
            return
        }
        val pickup = booking.value.pickupAddress
        val destination = booking.value.dropOffAddress
        // Both ends must be set to show the offer; with either missing the payment handler runs
        // instead.
        if (pickup != null && destination != null) {
            goToOfferScreenFromPickup()
        } else {
            processPayment()
        }
    }

    fun onFleetSelected(fleetId: String) {
        navigate(R.id.nav_graph_booking_offer, bundleOf("fleetId" to fleetId))
    }

    suspend fun goToDelivery() {
        // Suspends until a location is available, so the delivery flow starts with one.
        locationProvider?.awaitLocation()
        deliveryController?.onAction(null)
    }

    /** Pair & Pay from the pickup sheet: its code entry, with no ride shown from an earlier one. */
    suspend fun goToPairing() {
        pairingInfo()?.dismiss()
        navigate(R.id.nav_graph_pairing)
    }

    /** A code of the right form: the pairing info finds its ride, or goes on with the ride shown. */
    override suspend fun goToFinalization(pairingCode: String) {
        pairingInfo()?.fetchPairingInfo(pairingCode)
    }

    /** The ride shown is forgotten. */
    override suspend fun onPairingInfoSelectionDismissed() {
        pairingInfo()?.dismiss()
    }

    /** Leaves Pair & Pay for the pickup sheet. */
    override fun end() = showBooking()

    /** The booking screen's pairing info, shared by the code entry and the payment step. */
    private fun pairingInfo() = (activityProvider.currentActivity() as? ComponentActivity)?.let { activity ->
        ViewModelProvider(activity, (activity.application as PassengerAppApplication).viewModelFactory(PairingInfoViewModel::class.java, activity))[PairingInfoViewModel::class.java]
    }

    /** A code found its ride: the payment step for it. */
    override fun goToCodeValidation(pairingInfo: DomainPairingInfo, pairingIntentId: String) {
        navigate(R.id.nav_graph_pairing_payment_methods, bundleOf("pairingInfo" to pairingInfo, "pairingIntentId" to pairingIntentId))
    }
    /** Opens the delivery order screen in the sheet. */
    fun showDelivery() {
        navigate(R.id.nav_graph_booking_delivery)
    }

    /** The delivery is ordered: the sheet goes back to the pickup. */
    override suspend fun onDeliveryConfirmed() = showBooking()

    override suspend fun onPaymentAuthorizationDismissed() = back()

    override suspend fun onPaymentAuthorizationError() = back()

    override fun onDeliveryAddressDismissed() = back()

    override fun goToDeliveryPickup() = navigate(R.id.nav_graph_booking_delivery_pickup)

    override fun goToDeliveryDestination() = navigate(R.id.nav_graph_booking_delivery_destination)

    /** Pair & Pay's destination is set: back to its payment step. */
    override fun onDestinationDismissed() = back()

    override fun onPaymentDismissed() = back()

    suspend fun onReturnRequested() {
        returnController?.onAction(null)
    }

    suspend fun requestLocation() {
        permissionHelper?.locationPermissions?.requestLocation(true)
    }

    suspend fun goToElnoVia() {
        val booking = bookingRepository.fetchBooking()
        // Without a successful fetch this returns silently and no screen is shown.
        if (booking !is DataResult.Success) {
            return
        }
        // A booking still looking for its driver opens on the assigning-driver screen; any other
        // opens ride tracking.
        if (booking.value.status == BookingStatus.ASSIGNING_DRIVER) {
            navigate(R.id.nav_graph_ride_tracking_assigning_driver)
        } else {
            navigate(R.id.nav_graph_ride_tracking)
        }
    }

    fun goToUpcomingBooking() {
        activityProvider.currentActivity()?.let { activity ->
            NavigationHelper.navigate(activity, MenuViewModel.HISTORY)
        }
    }

    /** A confirmed prebooking is cancelled with a typed reason where upcoming bookings are: the history. */
    override fun goToPrebookingConfirmationCustomCancellationReason(reason: String) = goToUpcomingBooking()

    suspend fun goBackToPickup() {
        // Same reset as onBookingConfirmed, except the booking is refreshed before the caches are
        // cleared rather than after.
        getBookingStateUseCase?.awaitState()
        bookingRepository.refreshBooking()
        rideRepository?.getAlternativeRange()
        fareRepository?.loadFares()
        preBookingCache.clear()
        flagStore.clear()
        paymentStore?.observeState()
        showBooking()
    }

    fun showSearch() {
        navigate(R.id.nav_graph_booking_address)
    }

    fun onIdSelected(id: String) {
        navigate(R.id.nav_graph_booking_address, bundleOf("favouriteId" to id))
    }

    fun onFleetChanged(fleetId: String) {
        navigate(R.id.nav_graph_booking_offer, bundleOf("fleetId" to fleetId))
    }

    // Opens the system details page of this app.
    fun openAppSettings() {
        activityProvider.currentActivity()?.let { activity ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Called before the activity starts, so the settings helper is ready when the result
            // for request code 999 comes back.
            permissionHelper?.settings?.prepare()
            // The package name is fixed here rather than read from the activity, so the settings
            // page is for this name even if the running package differs.
            val uri = Uri.fromParts("package", "com.belronex.taxis1010", null)
            intent.data = uri
            // Request code 999 lets the activity tell this result apart from its other results.
            activity.startActivityForResult(intent, 999)
        }
    }

    fun showSettings() {
        activityProvider.currentActivity()?.let { activity ->
            NavigationHelper.navigate(activity, MenuViewModel.SETTINGS)
        }
    }

    fun showTerms() {
        activityProvider.currentActivity()?.let { activity ->
            urlOpener.openUrl(activity.getString(R.string.terms_url))
        }
    }

    fun openLogin() {
        activityProvider.currentActivity()?.let { activity ->
            NavigationHelper.navigate(activity, LoginActivity::class.java.name)
        }
    }

    fun openAccount() {
        openProfile()
    }

    suspend fun dismissAll() {}

    override suspend fun goToTimePicker(time: ZonedDateTime?): DataResult<ZonedDateTime>? {
        // A null time is passed on as is; the scheduler decides what null means.
        return scheduler?.schedule(time)
    }

    override suspend fun goToDatePicker(
        minDateTime: ZonedDateTime?,
        maxDateTime: ZonedDateTime?
    ): DataResult<ZonedDateTime>? {
        // Either bound may be null; both are passed unchanged.
        return scheduler?.scheduleRange(minDateTime, maxDateTime)
    }

    fun showMessage(message: String?) {
        navigate(R.id.nav_graph_booking_popup, bundleOf("message" to message))
    }

    fun openProfile() {
        activityProvider.currentActivity()?.let { activity ->
            NavigationHelper.navigate(activity, MenuViewModel.PROFILE)
        }
    }

    fun openSupport() {
        activityProvider.currentActivity()?.let { activity ->
            NavigationHelper.navigate(activity, MenuViewModel.QUESTIONS)
        }
    }

    suspend fun openHistory() {
        activityProvider.currentActivity()?.let { activity ->
            NavigationHelper.navigate(activity, MenuViewModel.HISTORY)
        }
    }

    override fun goToFavouriteActions(favourite: DomainFavourite) {
        navigate(R.id.nav_graph_booking_favourite_actions, bundleOf("favourite" to favourite))
    }

    suspend fun closeBooking() {
        showBooking()
    }

    suspend fun finishActivity() {
        activityProvider.currentActivity()?.let { activity ->
            activity.finish()
        }
    }

    fun showMenu() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread { (activity as? BookingActivity)?.menuViewModel?.onMenuClick() }
        }
    }

    suspend fun showTripSummary() {
        navigate(R.id.nav_graph_booking_trip_summary)
    }

    suspend fun showConfirmation() {
        navigate(R.id.nav_graph_booking_confirmation)
    }

    // Returns null when there is no activity or its nav host cannot be resolved.
    fun findNavController() =
        activityProvider.currentActivity()?.let { activity ->
            try {
                // Either exception means the nav host is absent from the current layout; both map
                // to null so callers handle one case.
                Navigation.findNavController(
                    activity,
                    R.id.activity_booking_nav_host
                )
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: IllegalStateException) {
                null
            }
        }

    fun clearBooking() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread { (activity as? BookingActivity)?.resetMap() }
        }
    }

    suspend fun onAddressSaved() {
        back()
    }

    fun hideLoading() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread { (activity as? BookingActivity)?.setLoadingState(false) }
        }
    }

    suspend fun onAddressFieldChanged(field: AddressFieldType?, param1: Boolean) {
        navigate(R.id.nav_graph_booking_address, bundleOf("focusedField" to field, "fromOffer" to param1))
    }

    fun openUrl(url: String) {
        urlOpener.openUrl(url)
    }

    fun handleEvent(event: BookingEvent): EventResult? {
        return eventHandler?.handle(event)
    }

    override suspend fun dismissAddressFromOffer() = back()

    /** Closes the address step and the offer behind it: the sheet back at the pickup. */
    suspend fun dismissAddressAndOffer() = showBooking()

    /** The destination set for the offer lies outside the covered area: the no-coverage step, with the offer's [data]. */
    fun goToAddressNoCoverage(data: Parcelable?) {
        navigate(R.id.nav_graph_booking_address_no_coverage, bundleOf("data" to data))
    }

    override suspend fun onBackFromPaymentAuthorizationPressed() = back()

    override fun dismissPaymentSelector() = back()

    /** The notes dialog closed: the offer shows again. */
    fun dismissNotes() = back()

    override fun goToAddCreditCard() {
        activityProvider.currentActivity()?.let { activity ->
            NavigationHelper.navigate(activity, ADD_CARD_ACTIVITY)
        }
    }

    /** Opens the device's calendar on a new event at the ride's date. */
    override fun addToCalendar(event: CalendarEventModel) {
        activityProvider.currentActivity()?.startActivity(
            Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, event.title)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.date.toInstant().toEpochMilli())
        )
    }

    override fun goToCreateFavourite(action: TripUpdateAction.CreateFavourite) {
        createFavourite(action)
        activityProvider.currentActivity()?.let { activity ->
            activity.startActivity(Intent().setClassName(activity, ADD_FAVOURITE_ACTIVITY).putExtra("EXTRA_NAVIGATION_PARAMS", action))
        }
    }

    /** Opens the address step with the via stop's search text. */
    override fun goToSetViaAddress(query: String) {
        navigate(R.id.nav_graph_booking_address, bundleOf("query" to query))
    }

    /** The bank asks to authorise the booking's payment: the payment authorization page, with the payment method and its intent's client secret. */
    fun goToPaymentAuthorization(paymentMethodId: String?, clientSecret: String) =
        goToPaymentAuthorization(R.id.nav_graph_booking_booking_payment_authorization, paymentMethodId, clientSecret)

    override fun goToDeliveryPaymentAuthorization(paymentMethodId: String?, clientSecret: String) =
        goToPaymentAuthorization(R.id.nav_graph_booking_delivery_payment_authorization, paymentMethodId, clientSecret)

    /** A ride booked for later whose payment the bank asks to authorise: the prebooking's authorization page, for its intent. */
    fun goToPrebookingPaymentAuthorization(clientSecret: String) =
        navigate(R.id.nav_graph_prebooking_action_authorization_required, bundleOf("authUrl" to clientSecret))

    private fun goToPaymentAuthorization(page: Int, paymentMethodId: String?, clientSecret: String) {
        val activity = activityProvider.currentActivity() ?: return
        navigate(
            page,
            bundleOf(
                "title" to activity.getString(R.string.payment_authorization_title), "subtitle" to activity.getString(R.string.payment_authorization_subtitle),
                "paymentMethodId" to paymentMethodId, "authorizationClientSecret" to clientSecret,
            ),
        )
    }

    override fun goToPaymentAuthorizationConfirmed() {
        navigate(R.id.nav_graph_ride_tracking_payment_authorization_confirmation)
    }

    override fun onCaltaRixDismissed() = back()

    override fun onCouponsDismissed() = back()

    override fun onCustomFieldsDismissed() = back()

    override fun onDateDismissed() = back()

    override fun onPickupAddressDismissed() = back()

    override fun onViaAddressDismissed() = back()

    /** The vehicle list closed: back to the offer. */
    fun onOfferListDismissed() = back()

    /** A step of the sheet closed: the sheet goes back to the page it came from. */
    private fun back() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread { findNavController()?.popBackStack() }
        }
    }

    /**
     * Opens [destination] of the booking graph in the sheet, on the UI thread. A step whose part is
     * not in this build has no destination in the graph yet, and nothing opens (navigate safely).
     */
    private fun navigate(destination: Int, args: Bundle? = null) {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread {
                findNavController()?.takeIf { it.graph.findNode(destination) != null }?.navigate(destination, args)
            }
        }
    }

    companion object {
        const val ADD_CARD_ACTIVITY = "com.belronex.passengerapp.presentation.screens.payments.presentation.AddCardFlowActivity"
        const val ADD_FAVOURITE_ACTIVITY = "com.belronex.passengerapp.presentation.screens.favourites.presentation.AddFavouriteFlowActivity"
    }
}
