package locationresult

import app.validation.ValidationError
import geo.Coordinates

/**
 * What a location source found: a position (with the time it was fixed, when known), nothing, or
 * why it failed.
 */
sealed class LocationResult {
    data class Success(val coordinate: Coordinates, val timestamp: Long?) : LocationResult()

    object Empty : LocationResult()

    data class Error(val error: ValidationError) : LocationResult()
}
