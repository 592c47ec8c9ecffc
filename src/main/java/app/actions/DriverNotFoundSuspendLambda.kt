/*
 * Suspend block whose only argument is its continuation; invoke runs E with Unit right away.
 */
package app.actions

import oz.m_2
import uz.e_2
import uz.i_2
import kotlin.coroutines.Continuation

@e_2(c = "com.belronex.passengerapp.injection.modules.fragment.BookingFragmentModule\$providesDriverNotFoundViewModel\$5", f = "BookingFragmentModule.kt", l = [], m = "invokeSuspend")
class DriverNotFoundSuspendLambda(continuation: Continuation<Any?>?) : i_2(1, continuation), Function1<Any?, Any> {
    override fun E(result: Any?): Any {
        m_2.b(result)
        return Unit
    }

    override fun invoke(p1: Any?): Any {
        val continuation = p1 as Continuation<Any?>
        // Each call gets its own instance bound to the given continuation.
        return DriverNotFoundSuspendLambda(continuation).E(Unit)
    }
}
