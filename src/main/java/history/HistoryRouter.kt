/*
 * Declares the navigation calls that the history screens and the prebooking edit make on their
 * host. Each call either opens a screen or answers a sheet, picker or edit step being closed.
 */
package history

import booking.Booking
import com.belronex.core.domain.model.favourites.DomainFavourite
import java.time.ZonedDateTime

/**
 * Routes the history and prebooking-edit screens: a ride's details, pickers, favourites and leaving the flow.
 */
interface HistoryRouter {
    fun end()

    /**
     * This call, goToElnoVia and bookingCancelled suspend, so they can only be called from a
     * coroutine or another suspend function.
     */
    suspend fun goToTimePicker(time: ZonedDateTime?)

    fun goToFavouriteActions(favourite: DomainFavourite)

    fun goToCreateFavourite(action: app.event.Action.CreateFavourite)

    fun onCaltaRixDismissed()

    fun onDateDismissed()

    fun onPickupAddressDismissed()

    fun onViaAddressDismissed()

    fun onVehicleDismissed()

    fun goToHistoryDetails(booking: Booking)

    fun goToHistoryPrebookingDetails(booking: Booking)

    suspend fun goToElnoVia(booking: Booking?): Any?

    fun goToCancellationReasons()

    fun goToCustomCancellationReason(reason: String?)

    suspend fun bookingCancelled(reason: String?)

    fun onCancellationReasonsDismissed()
}
