package passenger.placebooking

import com.belronex.core.result.EmptyResult

/**
 * Routes the ride tracking (ElnoVia) screens: call, tip, cancellation reason and leaving the flow;
 * calls the driver or support.
 */
interface ElnoViaHost {
    suspend fun end()

    fun goToCall()

    fun goToDriverDetailsCustomCancellationReason(reason: String?)

    fun goToSetTip()

    fun callDriver(driverNumber: String): EmptyResult

    fun callSupport(): EmptyResult
}
