package app.booking3

import app.model.Fleets
import booking.BookingRequest
import results.ApiResult
import app.result.DataResult

/**
 * Contract for booking state, submission and a fetch of the current fleets; the first two return only the success
 * case.
 */
interface BookingSource {

    fun observeState(): ApiResult.Success
    fun submit(request: BookingRequest): ApiResult.Success
    fun fetch(): DataResult<Fleets>
}
