package app.booking.offer

import kotlinx.coroutines.CoroutineScope

/** A ride booked for later failed with an error: the offer lets the booking go, and its book button shows the pickup time again. */
internal class PrebookErrorCoroutine(private val viewModel: OfferViewModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.resetState()
        viewModel.fetchDate()
    }
}
