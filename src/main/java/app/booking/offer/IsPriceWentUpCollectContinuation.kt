/*
 * Suspending step that waits while collectAll runs over the view model's offer jobs.
 */
package app.booking.offer

import app.util.collectAll

suspend fun isPriceWentUpCollectContinuation(viewModel: OfferViewModelImpl) {
    viewModel.offerJobs.collectAll()
}
