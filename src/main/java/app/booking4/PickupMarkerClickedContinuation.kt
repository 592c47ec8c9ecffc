/*
 * Passes BannerType.PICKUP to fareCalculator.send and returns that call's result.
 */
package app.booking4

import app.banner.BannerType

internal suspend fun BookingViewModel.PickupMarkerClickedContinuation() =
    fareCalculator.send(BannerType.PICKUP)
