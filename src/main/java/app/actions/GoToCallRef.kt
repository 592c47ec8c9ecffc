/*
 * Callable that asks its host to go to the call route.
 */
package app.actions

import passenger.placebooking.ElnoViaHost

class GoToCallRef(private val host: ElnoViaHost) : () -> Unit {
    override fun invoke() {
        host.goToCall()
    }
}
