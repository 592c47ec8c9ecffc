/*
 * Suspending step that fetches the currency code from its source and stores it on the view model.
 */
package app.booking.offer

suspend fun getCurrencyCodeContinuation(viewModel: OfferViewModelImpl) {
    viewModel.currencyCode = viewModel.currencyCodeSource.getCurrencyCode()
}
