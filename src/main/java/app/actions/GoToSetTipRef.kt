/*
 * Callable that asks its host to open the set-tip route.
 */
package app.actions

import passenger.placebooking.ElnoViaHost

class GoToSetTipRef(private val host: ElnoViaHost) : () -> Unit {
    override fun invoke() {
        host.goToSetTip()
    }
}
