package app.booking.navigation

import app.history2.HistoryViewModel
import booking.Pricing
import history.HistoryHost

/** Opens a past ride's fees on the history's host. */
class BookingRouter(private val receiver: HistoryHost) : (Pricing) -> Unit {

    override fun invoke(pricing: Pricing) = (receiver as HistoryViewModel).goToPricing(pricing)
}
