package passenger.placebooking

/**
 * Routes the ride tracking (ElnoVia) screens: call, tip, cancellation reason and leaving the flow.
 */
interface ElnoViaHost {
    suspend fun end()

    fun goToCall()

    fun goToDriverDetailsCustomCancellationReason(reason: String?)

    fun goToSetTip()
}
