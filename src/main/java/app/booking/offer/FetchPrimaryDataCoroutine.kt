/*
 * Fetches payment info, then fleets, in order. It launches booking notes without awaiting them.
 */
package app.booking.offer

import kotlinx.coroutines.launch

suspend fun OfferViewModelImpl.fetchPrimaryData() {
    fetchPaymentInfo()
    refreshFleets(false)
    androidx.activity.e0_2.t(this).launch(v20.p0_2.c) {
        fetchBookingNotes(this@fetchPrimaryData)
    }

    // The selected vehicle is fetched only when no vehicle type is set.
    if (selectedVehicleOption?.vehicleType == null) {
        fetchSelectedVehicle()
    }
}
