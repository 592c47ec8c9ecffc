/*
 * Callback that tells the prebooking view model its flight info was updated.
 */
package app.actions

import prebooking.PrebookingViewModel

@Suppress("FunctionName")
class FlightInfoUpdatedHandler(
    private val receiver: PrebookingViewModel
) : Function0<Unit> {

    override operator fun invoke() {
        receiver.onFlightInfoUpdated()
    }
}
