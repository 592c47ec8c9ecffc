/*
 * Close handler that sets the shared visibility flag to false.
 */
package app.details

import androidx.compose.runtime.MutableState

class HideVisibilityAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
