/*
 * Zero-argument callback object that passes its stored method to onMethodSelected each time it is
 * invoked.
 */
package payment.picker

import kotlin.jvm.internal.Lambda
import ve.PaymentMethod

class PaymentMethodSelectAction(
    val onMethodSelected: (PaymentMethod) -> Unit,
    val method: PaymentMethod
) : Lambda<Unit>(0), Function0<Unit> {

    override operator fun invoke() {
        onMethodSelected(method)
    }
}
