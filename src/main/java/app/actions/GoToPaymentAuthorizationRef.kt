/*
 * Binds RideTrackingRouter.goToPaymentAuthorization on an ElnoViaHost as a two-argument function
 * taking two strings.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

class GoToPaymentAuthorizationRef(router: ElnoViaHost) :
    FunctionReferenceImpl(
        2,
        router,
        RideTrackingRouter::class.java,
        "goToPaymentAuthorization",
        "goToPaymentAuthorization(Ljava/lang/String;Ljava/lang/String;)V",
        0
    ),
    (Any?, Any?) -> Any? {

    /**
     * Both strings are cast as nullable, so null passes through to the router. A non-string value,
     * or a host that is not a RideTrackingRouter, throws.
     */
    override fun invoke(o1: Any?, o2: Any?) =
        (receiver as RideTrackingRouter).goToPaymentAuthorization(o1 as String?, o2 as String?)
}
