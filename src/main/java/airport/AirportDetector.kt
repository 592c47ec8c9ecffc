/*
 * Contract that reports, as a result value, whether an address is an airport.
 */
package airport

import app.value.DataResult
import com.belronex.core.domain.model.address.DomainAddress

interface AirportDetector {
    fun checkAirport(address: DomainAddress?): DataResult<Boolean>
}
