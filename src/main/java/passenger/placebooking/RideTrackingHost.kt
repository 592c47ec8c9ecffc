package passenger.placebooking

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.belronex.passengerapp.PassengerAppApplication
import kotlinx.coroutines.launch
import booking.BookingStatus
import com.belronex.core.result.EmptyResult
import com.belronex.taxis1010.R
import host.ActivityHost
import result.DataResult
import routing.RideTrackingRouter
import java.time.ZonedDateTime

/**
 * The ride tracking screens' host: each step of a tracked booking opens in the booking sheet's graph
 * through the booking coordinator, which also leaves the flow (back to the pickup) and opens the
 * prebooking step; calls and shares leave the app as intents.
 */
class RideTrackingHost(
    private val coordinator: PlaceBookingCoordinatorImpl,
    private val bookingRepository: repository.BookingRepository,
    private val activityProvider: ActivityHost,
    private val cancellations: repository.CancellationReasonsRepository,
) : ElnoViaHost, RideTrackingRouter {

    /** Leaves ride tracking: the booking is read again and the sheet goes back to the pickup. */
    override suspend fun end() {
        bookingRepository.refreshBooking()
        coordinator.showBooking()
    }

    /**
     * Opens the screen of the current booking's state, unless it is already shown: a finished ride is rated, a
     * cancelled one ends the flow. A finished ride is no longer the backend's current booking: the backend's copy under its reference says so.
     */
    override suspend fun updateElnoViaStep() {
        val booking = (bookingRepository.fetchBooking() as? DataResult.Success)?.value ?: finishedRide() ?: return end()
        when (booking.status) {
            BookingStatus.ASSIGNING_DRIVER -> goToAssigningDriver()
            BookingStatus.DRIVER_NOT_FOUND -> show(R.id.ride_tracking_driver_not_found)
            BookingStatus.REQUIRES_PAYMENT_CONFIRMATION, BookingStatus.REQUIRES_BOOKING_CONFIRMATION,
            BookingStatus.CHANGING_PAYMENT_METHOD_REQUIRES_CONFIRMATION -> show(R.id.ride_tracking_pending)
            BookingStatus.COMPLETED -> goToRideRating()
            BookingStatus.CANCELLED, BookingStatus.NO_SHOW -> end()
            else -> goToDriverDetails()
        }
    }

    /** Cancels the current booking with the typed [reason], then leaves ride tracking. */
    override suspend fun bookingCancelled(reason: String?) {
        (bookingRepository.fetchBooking() as? DataResult.Success)?.value?.bookingId?.let {
            cancellations.cancelBooking(it, domain.CancellationReason(domain.DomainCancellationReasonType.OTHER, reason))
        }
        end()
    }

    /** The ride's rating closed or sent: ride tracking ends for the pickup. */
    fun onRideRatingDismissed() {
        (activityProvider.currentActivity() as? ComponentActivity)?.lifecycleScope?.launch { end() }
    }

    fun refreshPickup() {
        (activityProvider.currentActivity() as? ComponentActivity)?.let { rating.RatingViewModels.refreshPickup(it.application as PassengerAppApplication, it) }
    }

    /** A rating that asks for it shows the store prompt. */
    fun showStoreRatingPrompt() {
        (activityProvider.currentActivity() as? ComponentActivity)?.let(rating.RatingViewModels::showStorePrompt)
    }

    override suspend fun confirmReschedulingForDriverNotFoundBooking() = coordinator.goToEditPrebooking()

    override suspend fun goToStore() {
        start(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activityProvider.currentActivity()?.packageName}")))
    }

    override suspend fun goToDatePicker(minDateTime: ZonedDateTime?, maxDateTime: ZonedDateTime?) {
        coordinator.goToDatePicker(minDateTime, maxDateTime)
    }

    override suspend fun goToTimePicker(time: ZonedDateTime?) {
        coordinator.goToTimePicker(time)
    }

    override fun goToAssigningDriver() = show(R.id.nav_graph_ride_tracking_assigning_driver)

    override fun goToAssigningDriverCancellationReasons(bookingId: String) =
        show(R.id.ride_tracking_assigning_driver_cancellation_reasons, bundleOf("bookingId" to bookingId))

    override fun goToAssigningDriverCustomCancellationReason(reason: String?) =
        show(R.id.ride_tracking_assigning_driver_custom_cancellation_reason, coordinator.findNavController()?.currentBackStackEntry?.arguments)

    /** Opens the reason list over the pending page, for the booking that waits. */
    fun goToWaitingConfirmationCancellationReasons(bookingId: String) =
        show(R.id.ride_tracking_waiting_confirmation_cancellation_reasons, bundleOf("bookingId" to bookingId))

    override fun goToWaitingConfirmationCustomCancellationReason(reason: String?) =
        show(R.id.ride_tracking_waiting_confirmation_custom_cancellation_reason, coordinator.findNavController()?.currentBackStackEntry?.arguments)

    /** Opens the typed-reason sheet over the reason list, for the list's booking. */
    override fun goToDriverDetailsCustomCancellationReason(reason: String?) =
        show(R.id.ride_tracking_driver_details_custom_cancellation_reason, coordinator.findNavController()?.currentBackStackEntry?.arguments)

    override suspend fun goToDriverDetailsCancellationReasons(bookingId: String) =
        show(R.id.ride_tracking_driver_details_cancellation_reasons, bundleOf("bookingId" to bookingId))

    override fun goToCall() = show(R.id.nav_graph_ride_tracking_call)

    override fun goToDriverDetails() = show(R.id.nav_graph_ride_tracking)

    override fun goToPaymentAuthorization(first: String?, second: String?) =
        show(R.id.nav_graph_ride_tracking_payment_authorization_confirmation, bundleOf("first" to first, "second" to second))

    override fun goToRideRating() = show(R.id.ride_tracking_rating)

    override fun goToSetTip() = show(R.id.nav_graph_ride_tracking_tip)

    /** Shares the trip's link ([first]) with the app the user picks; [second] names the ride. */
    override fun goToShare(first: String, second: String) {
        start(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, first).putExtra(Intent.EXTRA_SUBJECT, second), null))
    }

    /** The call sheet was left: it is closed, unless it has closed already. */
    override fun onCallDismissed() = close(R.id.nav_graph_ride_tracking_call)

    /** The tip sheet was left: it is closed, unless it has closed already. */
    override fun onSetTipDismissed() = close(R.id.nav_graph_ride_tracking_tip)

    /** Opens the dialler at the driver's number. */
    override fun callDriver(driverNumber: String): EmptyResult = start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$driverNumber")))

    /** Opens the dialler at support's number. */
    override fun callSupport(): EmptyResult =
        activityProvider.currentActivity()?.let { callDriver(it.getString(R.string.support_phone_number)) } ?: EmptyResult.Error

    /** The tracked booking, read again from the backend by the device's copy's reference, when its ride has finished. */
    private suspend fun finishedRide() = (activityProvider.currentActivity()?.application as? PassengerAppApplication)
        ?.let { app.booking.FetchAndUpdateCurrentBookingSyncUseCase(df.BookingRemoteImpl(it.backend.api()), lf.BookingLocalImpl(it)).fetchAndUpdateBooking() as? pg.FetchAndUpdateResult.Complete }
        ?.booking?.takeIf { it.status == BookingStatus.COMPLETED }

    private fun start(intent: Intent): EmptyResult =
        activityProvider.currentActivity()?.let { try { it.startActivity(intent); EmptyResult.Success } catch (e: ActivityNotFoundException) { EmptyResult.Error } } ?: EmptyResult.Error

    /** Shows [destination] in place of the ride tracking screen on show (a sheet over it), unless it is already shown. */
    private fun show(destination: Int, args: android.os.Bundle? = null) {
        activityProvider.currentActivity()?.runOnUiThread {
            val nav = coordinator.findNavController() ?: return@runOnUiThread
            if (nav.currentDestination?.id == destination || nav.graph.findNode(destination) == null) return@runOnUiThread
            val options = androidx.navigation.NavOptions.Builder()
                .setPopUpTo(R.id.pickup_address, false).build().takeIf { nav.graph.findNode(destination) !is androidx.navigation.fragment.DialogFragmentNavigator.Destination }
            nav.navigate(destination, args, options)
        }
    }

    private fun close(destination: Int) {
        activityProvider.currentActivity()?.runOnUiThread {
            coordinator.findNavController()?.takeIf { it.currentDestination?.id == destination }?.popBackStack()
        }
    }
}
