package ridestep

/**
 * Moves through the steps of a flow.
 */
interface RideStepRouter {
    suspend fun onStepCompleted()

    fun goBack()

    /**
     * Opens the flow that adds a credit card.
     */
    fun goToAddCreditCard()
}
