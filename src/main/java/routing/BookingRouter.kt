/*
 * Declares the moves of the place-booking flow that its screens ask for, and leaves where each one
 * leads to the implementation. Members marked suspend must be called from a coroutine; the rest
 * can be called from plain code such as click handlers. Only goToDatePicker and goToTimePicker
 * return a value, the picked time wrapped in DataResult. The same interface is also named
 * router.BookingRouter, routers.BookingFlowRouter and routing.FavouritesRouter.
 */
package routing

import app.event.Action
import calendar.CalendarEventModel
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.payment.DomainCard
import result.DataResult
import java.time.ZonedDateTime

/**
 * Routes the place-booking flow: addresses, date and time pickers, payment, favourites and confirmation.
 */
interface BookingRouter {
    suspend fun dismissAddressFromOffer()

    suspend fun dismissAddressFromPickup()

    suspend fun goToOfferScreenFromAddress()

    suspend fun goToOfferScreenFromPickup()

    /** The picked date, or why there is none; null while no picker is built. */
    suspend fun goToDatePicker(minDateTime: ZonedDateTime?, maxDateTime: ZonedDateTime?): DataResult<ZonedDateTime>?

    suspend fun goToTimePicker(time: ZonedDateTime?): DataResult<ZonedDateTime>?

    suspend fun onBackFromPaymentAuthorizationPressed()

    suspend fun onBookingConfirmationDismissed()

    suspend fun onBookingConfirmed()

    fun addToCalendar(event: CalendarEventModel)

    fun dismissPaymentSelector()

    fun goToAddCreditCard()

    /**
     * DeliveryRouter and TripRouter declare this same member with the same action type.
     */
    fun goToCreateFavourite(action: Action.CreateFavourite)

    fun goToCreditCardActions(card: DomainCard)

    fun goToSetViaAddress(query: String)

    fun goToEditPrebooking()

    fun goToFavouriteActions(favourite: DomainFavourite)

    fun goToPaymentAuthorizationConfirmed()

    fun goToPrebookingConfirmationCustomCancellationReason(reason: String)

    fun onCaltaRixDismissed()

    fun onCouponsDismissed()

    fun onCustomFieldsDismissed()

    fun onDateDismissed()

    fun onPickupAddressDismissed()

    fun onViaAddressDismissed()
}
