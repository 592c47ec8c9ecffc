package app.actions

import passenger.placebooking.ElnoViaHost
import passenger.placebooking.RideTrackingHost

/** Shows the store rating prompt after the ride's rating. Routed through the ride tracking host. */
class RideStoreRatingPromptRef(private val host: ElnoViaHost) : () -> Unit {
    override fun invoke() = (host as RideTrackingHost).showStoreRatingPrompt()
}
