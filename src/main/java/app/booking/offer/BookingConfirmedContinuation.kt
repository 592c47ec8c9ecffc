/*
 * Suspending step that hands a confirmed booking to the view model's success action.
 */
package app.booking.offer

suspend fun bookingConfirmedContinuation(viewModel: OfferViewModelImpl) {
    viewModel.bookingSucceededAction()
}
