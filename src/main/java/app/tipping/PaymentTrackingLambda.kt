/*
 * Builds a callback tracking the paymentTracking analytics event with a null second argument.
 */
package app.tipping

fun PaymentTrackingLambda(viewModel: PostTripTipViewModel): () -> Unit = {
    viewModel.analyticsTracker.track(AnalyticsEvents.paymentTracking, null)
}
