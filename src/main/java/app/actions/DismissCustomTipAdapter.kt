/*
 * Turns the tip host's onDismissCustomTip, reached via TipRouter, into a no-argument callback.
 */
package app.actions

import tip.TipHost
import tip.TipRouter

/**
 * Adapter forwarding to [TipRouter].
 */
class DismissCustomTipAdapter(private val host: TipHost) : () -> Unit {
    override fun invoke() {
        (host as TipRouter).onDismissCustomTip()
    }
}
