package app.booking.offer

import kotlinx.coroutines.CoroutineScope

/** Shows the booking placed: the step that the booking flow names for it. */
internal class ShowBookingCoroutine(private val viewModel: OfferViewModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.bookingSucceededAction()
    }
}
