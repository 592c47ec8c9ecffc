/*
 * Selection handler that hides the panel before passing on the chosen method, so the flag is
 * already false when onSelected runs.
 */
package app.details

import androidx.compose.runtime.MutableState
import paymentmodel.PaymentMethod

class HideAndSelectLambda(private val visibleState: MutableState<Boolean>, private val onSelected: (PaymentMethod) -> Unit) : (PaymentMethod) -> Unit{
    override fun invoke(v: PaymentMethod) {
        visibleState.value = false
        onSelected(v)
    }
}
