/*
 * Looks up one fleet by id in the fleets held by BookingSource. The whole fleet list is fetched on
 * each call and then searched. A missing id or any non-success fetch result is logged and returned
 * as a DataResultError carrying a ValidationError message, never thrown.
 */
package app.telretor

import app.booking3.BookingSource
import app.errors.ValidationError
import app.logging.AppLog
import app.model.Fleet
import app.model.Fleets
import app.result.DataResult
import app.result.DataResultError
import app.result.DataResultSuccess
import app.util.logTag

class FetchCurrentSelectedTelreTorUseCase(private val repository: BookingSource) :
    FetchTelreTorUseCase {

    override suspend fun fetchFleet(fleetId: String): DataResult<Fleet> {
        return when (val result = repository.fetch()) {
            is DataResultSuccess<Fleets> -> {
                // find returns the first fleet whose id matches, so duplicate ids resolve to the
                // earliest one in the list.
                result.data.fleets.find { it.id == fleetId }?.let { domainFleet ->
                    DataResultSuccess(domainFleet)
                } ?: run {
                    AppLog.error(
                        logTag(this),
                        "Could not find fleet with id: $fleetId in current fleet repository"
                    )
                    DataResultError(
                        ValidationError(
                            "Could not find fleet with id: $fleetId in current fleet repository"
                        )
                    )
                }
            }

            else -> {
                AppLog.error(logTag(this), "Could not fetch domain fleets from current fleet repository")
                DataResultError(
                    ValidationError("Could not fetch domain fleets from current fleet repository")
                )
            }
        }
    }
}

/**
 * Alias so code using the Impl name gets this same class.
 */
typealias FetchCurrentSelectedTelreTorUseCaseImpl = FetchCurrentSelectedTelreTorUseCase
