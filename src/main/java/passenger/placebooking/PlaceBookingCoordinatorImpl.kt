package passenger.placebooking

import address.AddressFieldTask
import analytics.Analytics
import analytics.AnalyticsSink
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.i0_2
import androidx.activity.i_2
import androidx.fragment.app.f_2
import booking.BookingRepository
import cache.PreBookingCache
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.core.presentation.AddressFieldType
import com.belronex.taxis1010.R
import coordinator.BookingFlow
import coordinator.BookingRouter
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
import model.BookingStatus
import payment.PaymentHandler
import app.booking3.BookingSource
import result.DataResult
import result.EventResult
import fare.view.FareConverter
import session.SessionTracker
import app.wrappers.SourceWrapper
import tasks.FavouriteTask
import tracking.TrackingEvents
import app.event.DomainEta
import trip.TripUpdateAction
import location2.CardTask
import util.NavHelper
import java.time.ZonedDateTime

class PlaceBookingCoordinatorImpl(
    private val preBookingCache: PreBookingCache<Any>,
    private val flagStore: PreBookingCache<Boolean>,
    private val bookingRepository: BookingRepository,
    private val fareRepository: FareRepository,
    private val rideRepository: FareConverter,
    private val paymentStore: BookingSource,
    private val getBookingStateUseCase: LiveEventSource<DomainEta>,
    private val sessionTracker: SessionTracker,
    private val locationProvider: LocationProvider,
    private val paymentHandler: PaymentHandler,
    private val eventHandler: EventHandler,
    bookingPolicy: BookingPolicy,
    private val bookingFlow: BookingFlow,
    private val returnController: ReturnController,
    paymentSettings: PaymentSettings,
    private val deliveryController: DeliveryController,
    private val urlOpener: UrlOpener,
    private val analytics: Analytics,
    analyticsSink: AnalyticsSink,
    sourceWrapper: SourceWrapper,
    private val activityProvider: ActivityHost,
    private val scheduler: Scheduler,
    private val permissionHelper: PermissionHelper
) : BookingRouter {

    override fun showBooking() {
        // Every navigation method does nothing when there is no current activity; the request is
        // dropped, not queued.
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 0, activity)
        }
    }

    override fun showOffers() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 0))
        }
    }

    override fun showRideOptions() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 1, activity)
        }
    }

    override fun showPayment() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 2, activity)
        }
    }

    override suspend fun showMap() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 5))
        }
    }

    override fun showFavourites() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 3, activity)
        }
    }

    override fun showCalendar() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 3))
        }
    }

    override fun showRebook() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 4, activity)
        }
    }

    override fun showRating() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 5, activity)
        }
    }

    override fun showError() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 8))
        }
    }

    override fun showDrivers() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 6, activity)
        }
    }

    override fun showNotes() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 14))
        }
    }

    override fun showFares() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 8, activity)
        }
    }

    override fun showDetails() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 15))
        }
    }

    override fun showCard(card: DomainCard) {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CardTask(16, card, this))
        }
    }

    override fun sendAnalytics() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 13, activity)
        }
        bookingFlow.track(TrackingEvents.paymentSelect, null)
    }

    override fun showInfo(param: String?, param0: String?) {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(f_2(5, param, param0, this))
        }
    }

    override fun showPopup(message: String?) {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorMessageTask(message, this, 1))
        }
    }

    override fun showWelcome() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 16))
        }
    }

    override fun showChat() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 2))
        }
    }

    override suspend fun onOfferScreenDismissed() {
        rideRepository.getAlternativeRange()
        fareRepository.loadFares()
        // The next four calls reset the pre-booking state (alternative range, fares, both caches,
        // payment state) before the booking is refreshed, so the screen shown next reads a cleared
        // cache; onBookingConfirmed and goBackToPickup repeat the same reset.
        preBookingCache.clear()
        flagStore.clear()
        paymentStore.observeState()
        paymentHandler.handle(null)
        bookingRepository.refreshBooking()
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 1))
        }
    }

    override suspend fun onBookingConfirmed() {
        // Waits for the booking state before resetting, so the fetch below sees the confirmed
        // booking rather than the pre-booking one.
        getBookingStateUseCase.awaitState()
        rideRepository.getAlternativeRange()
        fareRepository.loadFares()
        preBookingCache.clear()
        flagStore.clear()
        paymentStore.observeState()
        // Any non-success result ends here with no navigation at all, unlike
        // onPreBookingUpdateSucceeded, which falls back to the upcoming-booking screen.
        val booking = bookingRepository.fetchBooking() as? DataResult.DataResultSuccess
            ?: return
        // A booking for later goes to the upcoming-booking screen and skips the assigning-state
        // check, because that check applies only to a ride being assigned now.
        if (booking.data.status == BookingStatus.UPCOMING_BOOKING) {
            goToUpcomingBooking()
            return
        }
        // Only the short-wait assigning state gets its own screen; every other state, including
        // null, goes to ride tracking.
        if (booking.data.assigningState == AssigningState.ASSIGNING_DRIVER_SHORT_WAIT) {
            activityProvider.currentActivity()?.let { activity ->
                activity.runOnUiThread(CoordinatorTask(this, 6))
            }
        } else {
            goToElnoVia()
        }
    }

    override suspend fun onPreBookingUpdateSucceeded() {
        val booking = bookingRepository.fetchBooking() as? DataResult.DataResultSuccess
        // A failed or non-success fetch is treated as an upcoming booking, so the user still
        // leaves the update screen.
        if (booking == null) {
            goToUpcomingBooking()
            return
        }
        if (booking.data.status == BookingStatus.UPCOMING_BOOKING) {
            goToUpcomingBooking()
        } else {
            goToElnoVia()
        }
    }

    override suspend fun onUpcomingBookingRequested() {
        goToUpcomingBooking()
    }

    override suspend fun onOfferExpired() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 9, activity)
        }
        // The offer-expired screen is shown first; the reset and refresh in onOfferScreenDismissed
        // then run the same way as for a manual dismissal.
        onOfferScreenDismissed()
    }

    override fun createFavourite(params: TripUpdateAction.CreateFavourite) {
        analytics.track(params)
    }

    override suspend fun onBackToPickup() {
        goBackToPickup()
    }

    override suspend fun processPayment() {
        paymentHandler.handle(null)
    }

    override suspend fun onAction(action: TripUpdateAction?) {
        // Every action is recorded, including null and the ones the when ignores.
        sessionTracker.trackAction()
        when (action) {
            is TripUpdateAction.ElnoVia -> goToElnoVia()
            is TripUpdateAction.BookingRating -> {
                // The booking id is passed to showPopup as the message text.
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

    override suspend fun onFavSelectedFromPickup() {
        val booking = bookingRepository.fetchBooking()
        // Without a successful fetch nothing is shown.
        if (booking !is DataResult.DataResultSuccess) {
            return
        }
        val pickup = booking.data.pickup
        val destination = booking.data.destination
        // Both ends must be set to show the map; with either missing the payment handler runs
        // instead.
        if (pickup != null && destination != null) {
            showMap()
        } else {
            processPayment()
        }
    }

    override fun onFleetSelected(fleetId: String) {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorMessageTask(fleetId, this, 2))
        }
    }

    override suspend fun goToDelivery() {
        // Suspends until a location is available, so the delivery flow starts with one.
        locationProvider.awaitLocation()
        deliveryController.onAction(null)
    }

    override suspend fun onReturnRequested() {
        returnController.onAction(null)
    }

    override suspend fun requestLocation() {
        permissionHelper.locationPermissions.requestLocation(true)
    }

    suspend fun goToElnoVia() {
        val booking = bookingRepository.fetchBooking()
        // Without a successful fetch this returns silently and no screen is shown.
        if (booking !is DataResult.DataResultSuccess) {
            return
        }
        // The result of i0_2.r on the booking decides which of two screens is used: the task
        // posted to the UI thread or the i_2.k route.
        if (i0_2.r(booking.data)) {
            activityProvider.currentActivity()?.let { activity ->
                activity.runOnUiThread(CoordinatorTask(this, 17))
            }
        } else {
            activityProvider.currentActivity()?.let { activity ->
                i_2.k(this, 20, activity)
            }
        }
    }

    fun goToUpcomingBooking() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 12))
        }
    }

    suspend fun goBackToPickup() {
        // Same reset as onBookingConfirmed, except the booking is refreshed before the caches are
        // cleared rather than after.
        getBookingStateUseCase.awaitState()
        bookingRepository.refreshBooking()
        rideRepository.getAlternativeRange()
        fareRepository.loadFares()
        preBookingCache.clear()
        flagStore.clear()
        paymentStore.observeState()
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 14, activity)
        }
    }

    override fun showSearch() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 10, activity)
        }
    }

    override fun onIdSelected(id: String) {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorIdTask(id, this, 1))
        }
    }

    override fun onFleetChanged(fleetId: String) {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorIdTask(fleetId, this, 0))
        }
    }

    // Opens the system details page of this app.
    override fun openAppSettings() {
        activityProvider.currentActivity()?.let { activity ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Called before the activity starts, so the settings helper is ready when the result
            // for request code 999 comes back.
            permissionHelper.settings.prepare()
            // The package name is fixed here rather than read from the activity, so the settings
            // page is for this name even if the running package differs.
            val uri = Uri.fromParts("package", "com.belronex.taxis1010", null)
            intent.data = uri
            // Request code 999 lets the activity tell this result apart from its other results.
            activity.startActivityForResult(intent, 999)
        }
    }

    override fun showSettings() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 11, activity)
        }
    }

    override fun showTerms() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 15, activity)
        }
    }

    override fun openLogin() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 16, activity)
        }
    }

    override fun openAccount() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 17, activity)
        }
    }

    override suspend fun dismissAll() {}

    override suspend fun checkTime(time: ZonedDateTime?): DataResult<ZonedDateTime> {
        // A null time is passed on as is; the scheduler decides what null means.
        return scheduler.schedule(time)
    }

    override suspend fun checkTimeRange(
        start: ZonedDateTime?,
        end: ZonedDateTime?
    ): DataResult<ZonedDateTime> {
        // Either bound may be null; both are passed unchanged.
        return scheduler.scheduleRange(start, end)
    }

    override fun showMessage(message: String?) {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorMessageTask(this, message))
        }
    }

    override fun openProfile() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 18, activity)
        }
    }

    override fun openSupport() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 19, activity)
        }
    }

    override suspend fun openHistory() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 7, activity)
        }
    }

    override fun editFavourite(favourite: DomainFavourite) {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(FavouriteTask(19, favourite, this))
        }
    }

    override suspend fun closeBooking() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 13))
        }
    }

    override suspend fun finishActivity() {
        activityProvider.currentActivity()?.let { activity ->
            activity.finish()
        }
    }

    override fun showMenu() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 11))
        }
    }

    override suspend fun showTripSummary() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 4))
        }
    }

    override suspend fun showConfirmation() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 7))
        }
    }

    // Returns null when there is no activity or its nav host cannot be resolved.
    fun findNavController() =
        activityProvider.currentActivity()?.let { activity ->
            try {
                // Either exception means the nav host is absent from the current layout; both map
                // to null so callers handle one case.
                NavHelper.findNavController(
                    activity,
                    R.id.activity_booking_nav_host
                )
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: IllegalStateException) {
                null
            }
        }

    override fun clearBooking() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 9))
        }
    }

    override suspend fun onAddressSaved() {
        activityProvider.currentActivity()?.let { activity ->
            i_2.k(this, 12, activity)
        }
    }

    override fun hideLoading() {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(CoordinatorTask(this, 10))
        }
    }

    override suspend fun onAddressFieldChanged(field: AddressFieldType?, param1: Boolean) {
        activityProvider.currentActivity()?.let { activity ->
            activity.runOnUiThread(AddressFieldTask(param1, field, this))
        }
    }

    override fun openUrl(url: String) {
        urlOpener.openUrl(url)
    }

    override fun handleEvent(event: BookingEvent): EventResult {
        return eventHandler.handle(event)
    }
}
