package app.onboarding.paymentmethod

/**
 * The skip button's action: leaves the step without choosing a method, if it may be left.
 */
class PaymentSkipAction(private val viewModel: OnboardingPaymentMethodViewModel) : () -> Unit {
    override fun invoke() = viewModel.skip()
}
