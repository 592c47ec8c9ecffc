/*
 * Decides airport status from an address's type tags.
 */
package airport

import result.DataResult
import app.value.ValidationError
import com.belronex.core.domain.model.address.DomainAddress

class AirportDetectorImpl : AirportDetector {
    override fun checkAirport(address: DomainAddress?): DataResult<Boolean> {
        // A null types list gives Success(false); only a null address gives the error.
        return address?.let { DataResult.Success(address.types?.contains("airport") ?: false) }
            ?: DataResult.Error(ValidationError("Invalid address passed"))
    }
}
