/*
 * Updates the delivery banner and then the PairPay banner, one after the other.
 */
package app.pickup

suspend fun PickupViewModel.fetchFeatures() {
    updateDeliveryBanner()
    updatePairPayBanner()
}
