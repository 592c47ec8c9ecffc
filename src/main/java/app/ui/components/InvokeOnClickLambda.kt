/*
 * Casts the state to TripViewStateData and runs its viewData clickEvents when they are non-null.
 */
package app.ui.components

import paymentmethodlist.TripViewState
import paymentmethodlist.TripViewStateData

internal class InvokeOnClickLambda(
    private val state: TripViewState
) : () -> Unit {
    override fun invoke() {
        val actionState = state as TripViewStateData
        actionState.viewData.clickEvents?.invoke()
    }
}
