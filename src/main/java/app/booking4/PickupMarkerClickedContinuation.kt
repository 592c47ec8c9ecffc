package app.booking4

import app.banner.BannerType

private suspend fun BookingViewModel.PickupMarkerClickedContinuation() =
    fareCalculator.send(BannerType.PICKUP)
