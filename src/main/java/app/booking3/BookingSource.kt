package app.booking3

import booking.BookingRequest
import results.ApiResult
import results.DataResult

/**
 * Contract for booking state, submission and a string fetch; the first two return only the success
 * case.
 */
interface BookingSource {

    fun observeState(): ApiResult.Success
    fun submit(request: BookingRequest): ApiResult.Success
    fun fetch(): DataResult<String>
}
