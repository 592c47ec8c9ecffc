/*
 * Callable that asks the coupons host to dismiss the coupons screen.
 */
package app.actions

import app.routing.CouponsHost

class DismissCouponsRef(private val host: CouponsHost) : () -> Unit {
    override fun invoke() {
        host.dismissCoupons()
    }
}
