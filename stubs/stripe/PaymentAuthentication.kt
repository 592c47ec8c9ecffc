// Stand-in for Stripe's 3-D Secure authentication of a payment (com.stripe:stripe-android is not
// served; Stripe is a billing service, so its card issuer's challenge is not rebuilt). Every payment
// it is asked to authenticate is refused, unless a test's own call has set the answer with
// [PaymentAuthentication.answerWith]. The backend stand-in takes a payment's confirmation only once
// its intent was authenticated here ([PaymentAuthentication.isAuthenticated]).
package com.stripe.android.payments

object PaymentAuthentication {
    @Volatile
    private var authorised = false

    private val authenticated = java.util.Collections.synchronizedSet(mutableSetOf<String>())

    /** Runs the challenge of the payment intent of [clientSecret]; true when the passenger's bank authorised it. */
    fun authenticate(clientSecret: String): Boolean =
        (authorised && clientSecret.isNotEmpty()).also { if (it) authenticated += clientSecret }

    /** Whether the payment intent of [clientSecret] was authenticated. */
    fun isAuthenticated(clientSecret: String) = clientSecret in authenticated

    /** Sets whether the challenges run from now on are authorised; false restores the refusal. */
    fun answerWith(authorised: Boolean) {
        this.authorised = authorised
    }
}
