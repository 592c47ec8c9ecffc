/*
 * Zero-argument bound reference that calls end on the history host, which must also implement
 * HistoryRouter.
 */
package app.actions

import history.HistoryHost
import history.HistoryRouter
import kotlin.jvm.internal.FunctionReferenceImpl

class EndPrebookingRef(router: HistoryHost) : FunctionReferenceImpl(
    0,
    router,
    HistoryRouter::class.java,
    "end",
    "end()V",
    0,
),
    () -> Any? {
    override fun invoke() {
        (this.receiver as HistoryRouter).end()
    }
}
