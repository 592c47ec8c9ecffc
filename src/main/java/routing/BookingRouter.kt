package routing

import com.belronex.core.domain.model.favourites.DomainFavourite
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

    fun dismissPaymentSelector()

    fun goToAddCreditCard()

    fun goToEditPrebooking()

    fun goToFavouriteActions(favourite: DomainFavourite)

    fun goToPaymentAuthorizationConfirmed()

    fun onCaltaRixDismissed()

    fun onCouponsDismissed()

    fun onCustomFieldsDismissed()

    fun onDateDismissed()

    fun onPickupAddressDismissed()

    fun onViaAddressDismissed()
}
