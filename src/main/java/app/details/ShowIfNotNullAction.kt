/*
 * Opens the panel by setting the visibility flag to true, but only when trip state is present; a
 * null state leaves the flag as it is.
 */
package app.details

import androidx.compose.runtime.MutableState
import paymentmethodlist.TripViewStateData

class ShowIfNotNullAction(private val driver: TripViewStateData?,private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        driver?.let{
            visibleState.value = true
        }
    }
}
