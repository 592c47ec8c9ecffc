package navigation

/**
 * Moves a flow's screens forward and back, and ends the flow.
 */
interface NavigationHandler {
    /**
     * Shows the next screen of the flow; false when the screen shown is the last one.
     */
    fun navigateNext(): Boolean

    /**
     * Shows the previous screen of the flow; false when the screen shown is the first one.
     */
    fun navigateBack(): Boolean

    /**
     * Leaves the flow, for the screen that follows it when [completed], else for none.
     */
    fun finish(completed: Boolean)
}
