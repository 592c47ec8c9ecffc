/*
 * Fetches the current fleets from a BookingSource and passes successful data straight through. Any
 * failure is logged at debug level and replaced by a fixed ValidationError, so the source's own
 * error never reaches the caller.
 */
package app.domain.fleet

import app.booking3.BookingSource
import app.logging.AppLog
import app.model.Fleets
import app.result.DataResult
import app.util.logTag
import app.validation.ValidationError

class FetchCurrentFleetsUseCaseImpl(
    private val fleetRepository: BookingSource,
) : FetchCurrentFleetsUseCase {

    override suspend fun fetchCurrentFleets(): DataResult<Fleets> {
        return when(val domainFleetsResult = fleetRepository.fetch()) {
            is app.result.DataResultSuccess -> {
                app.result.DataResultSuccess(domainFleetsResult.data)
            }
            is app.result.DataResultError -> {
                AppLog.debug(logTag(this), "Could not fetch domain fleets from current fleet repository")
                app.result.DataResultError(
                    ValidationError(
                        "Could not fetch domain fleets from current fleet repository"
                    )
                )
            }
        }
    }
}
