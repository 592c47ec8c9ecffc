/*
 * Callable that asks its host to call a driver at the given number and hands back the host's
 * result unchanged.
 */
package app.actions

import passenger.placebooking.ElnoViaHost
import com.belronex.core.result.EmptyResult

class CallDriverRef(private val host: ElnoViaHost) : (String) -> EmptyResult {
    override fun invoke(
        driverNumber: String
    ): EmptyResult {
        return host.callDriver(
            driverNumber
        )
    }
}
