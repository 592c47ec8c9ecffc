package booking

import app.result.DataResultError
import app.result.DataResultSuccess
import app.tipping.PostTripTipViewModel
import ln.DataResult

/** Loads again, from the backend, the finished booking that the post-trip tip is for. */
suspend fun PostTripTipViewModel.getCurrentBooking(): DataResult<app.booking.Booking> =
    when (val result = bookingTipUseCase.submitTip(booking?.id.orEmpty())) {
        is DataResultSuccess -> DataResult.DataResultSuccess(result.data)
        is DataResultError -> DataResult.DataResultError(result.error)
    }
