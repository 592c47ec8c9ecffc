/*
 * Binds RideTrackingRouter.goToShare on an ElnoViaHost as a two-argument function taking two
 * strings.
 */
package app.actions


import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

class GoToShareRef(router: ElnoViaHost) :
    FunctionReferenceImpl(
        2,
        router,
        RideTrackingRouter::class.java,
        "goToShare",
        "goToShare(Ljava/lang/String;Ljava/lang/String;)V",
        0
    ),
    (Any?, Any?) -> Any? {

    /**
     * Unlike the nullable casts elsewhere, both arguments must be non-null strings or the cast
     * throws. The block body returns Unit.
     */
    override fun invoke(o1: Any?, o2: Any?) {
        (receiver as RideTrackingRouter).goToShare(o1 as String, o2 as String)
    }
}
