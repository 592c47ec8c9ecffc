package app.history2

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import app.booking.navigation.NavigationParams
import booking.Booking
import domain.CancellationReason
import domain.DomainCancellationReasonType
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.passengerapp.presentation.base.FlowViewModel
import events.Event
import history.HistoryHost
import history.HistoryRouter
import java.time.ZonedDateTime
import navigation.NavigationHandler
import repository.CancellationReasonsRepository

/**
 * The history activity's view model: the history host whose router the history's refs call. It
 * opens a ride's screens in the activity's graph ([destination]) and ends the history.
 */
class HistoryViewModel(
    application: Application,
    private val navigationHandler: NavigationHandler,
    navParams: NavigationParams,
    private val cancellations: CancellationReasonsRepository,
) : FlowViewModel(application, navigationHandler, navParams), HistoryHost, HistoryRouter {

    /** The destination of the activity's graph to open next, with its arguments. */
    val destination = MutableLiveData<Event<Pair<Int, Bundle>>>()

    /** The booking that the ride's screens show. */
    var selectedBooking: Booking? = null

    private fun open(destinationId: Int, booking: Booking) {
        selectedBooking = booking
        destination.postValue(Event(destinationId to bundleOf("bookingId" to booking.id)))
    }

    override fun end() = navigationHandler.finish(completed = true)

    override fun goToHistoryDetails(booking: Booking) = open(com.belronex.taxis1010.R.id.history_details, booking)

    override fun goToHistoryPrebookingDetails(booking: Booking) = open(com.belronex.taxis1010.R.id.history_prebooking_details, booking)

    /** The selected prebooking's edit. */
    fun goToEditPrebooking() {
        selectedBooking?.let { open(com.belronex.taxis1010.R.id.history_edit_prebooking, it) }
    }

    /** The edit's pickup time step. */
    fun goToEditPrebookingDate() = destination.postValue(Event(com.belronex.taxis1010.R.id.history_edit_prebooking_date to Bundle()))

    /** The edit's stop step for the stop [viaId] (null: a new stop). */
    fun goToEditPrebookingVia(viaId: String?) =
        destination.postValue(Event(com.belronex.taxis1010.R.id.history_edit_prebooking_via to bundleOf("viaId" to viaId)))

    /** The edit's destination step. */
    fun goToEditPrebookingDestination() = destination.postValue(Event(com.belronex.taxis1010.R.id.history_edit_prebooking_destination to Bundle()))

    /** The edit's flight step. */
    fun goToEditPrebookingCaltaRix() = destination.postValue(Event(com.belronex.taxis1010.R.id.history_edit_prebooking_caltarix to Bundle()))

    /** The edit's vehicle step: the vehicle list of the fleet [fleetId]. */
    fun goToEditPrebookingVehicleList(fleetId: String) =
        destination.postValue(Event(com.belronex.taxis1010.R.id.history_edit_prebooking_vehicle_list to bundleOf("fleetId" to fleetId)))

    /** The edit's pickup step. */
    fun goToEditPrebookingPickup() = destination.postValue(Event(com.belronex.taxis1010.R.id.history_edit_prebooking_pickup to Bundle()))

    /** Opens the fees of a ride's price. */
    fun goToPricing(pricing: booking.Pricing) = destination.postValue(Event(com.belronex.taxis1010.R.id.history_fees_tooltip to bundleOf("pricing" to pricing)))

    /** The selected prebooking's cancellation: the reason list over its details. */
    override fun goToCancellationReasons() {
        selectedBooking?.let { open(com.belronex.taxis1010.R.id.history_cancellation_reasons, it) }
    }

    /** "Other reason" was chosen: the typed reason's sheet, for the same prebooking. */
    override fun goToCustomCancellationReason(reason: String?) {
        selectedBooking?.let { open(com.belronex.taxis1010.R.id.history_custom_cancellation_reason, it) }
    }

    /** Cancels the selected prebooking for the typed [reason], then shows the list again. */
    override suspend fun bookingCancelled(reason: String?) {
        selectedBooking?.id?.let { cancellations.cancelBooking(it, CancellationReason(DomainCancellationReasonType.OTHER, reason)) }
        onCancellationReasonsDismissed()
    }

    /** A reason sheet closed: back to the list of rides, whose upcoming tab loads again. */
    override fun onCancellationReasonsDismissed() =
        destination.postValue(Event(com.belronex.taxis1010.R.id.history_list to Bundle()))

    /** The fees sheet was closed. */
    fun onFeesDismissed() = navigationHandler.navigateBack()

    /** A ride under way is followed on the main screen: the history ends there. */
    override suspend fun goToElnoVia(booking: Booking?): Any? = end()

    /** The prebooking edit's pickers belong to the prebooking part (not built): nothing opens. */
    override suspend fun goToTimePicker(time: ZonedDateTime?) = Unit

    override fun goToFavouriteActions(favourite: DomainFavourite) = Unit

    /** Opens the add-favourite flow with the action, as the favourite list does. */
    override fun goToCreateFavourite(action: app.event.Action.CreateFavourite) {
        val app = getApplication<Application>()
        app.startActivity(android.content.Intent().setClassName(app, "com.belronex.passengerapp.presentation.screens.favourites.presentation.AddFavouriteFlowActivity")
            .putExtra("EXTRA_NAVIGATION_PARAMS", action).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onCaltaRixDismissed() {
        navigationHandler.navigateBack()
    }

    override fun onDateDismissed() {
        navigationHandler.navigateBack()
    }

    override fun onPickupAddressDismissed() {
        navigationHandler.navigateBack()
    }

    override fun onViaAddressDismissed() {
        navigationHandler.navigateBack()
    }

    override fun onVehicleDismissed() {
        navigationHandler.navigateBack()
    }
}
