/*
 * Runs onClick only when the state, cast to TripViewStateData, has a non-null viewData status; a
 * null onClick does nothing.
 */
package app.ui.components

import paymentmethodlist.TripViewState
import paymentmethodlist.TripViewStateData

class ConditionalClickLambda(
    private val state: TripViewState,
    private val onClick: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        val actionState = state as TripViewStateData
        if (actionState.viewData.status != null) {
            onClick?.invoke()
        }
    }
}
