/*
 * Adapts a payment-method selection callback by passing each chosen method to the view model's
 * forwardSelectionFor.
 */
package app.details

import paymentmodel.PaymentMethod

class ForwardSelectionLambda(private val viewModel: DriverDetailsViewModel) : (PaymentMethod) -> Unit {
    override fun invoke(vehicleType: PaymentMethod) {
        viewModel.forwardSelectionFor(vehicleType)
    }
}
