package rideitem

import booking.BookingStatus

/** One row of a history page; [onClickAction] takes the row's index. */
data class RideItem(
    val tripId: String?,
    val pickupTime: String,
    val pickupDate: String,
    val pickupAddress: String?,
    val dropoffAddress: String?,
    val stops: List<String>,
    val isInProgress: Boolean,
    val totalPrice: String,
    val status: BookingStatus,
    val driver: String?,
    val isConfirmationRequired: Boolean,
    val onClickAction: ((Int) -> Unit)?,
)

/** What a page shows when it holds no rides. */
typealias RideItemsState = ir.EmptyState
