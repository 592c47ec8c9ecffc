/*
 * No-argument callback that runs the given DialogActions' secondaryAction.
 */
package app.booking.offer

import entities.DialogActions

class SecondCallbackInvoker internal constructor(private val actions: DialogActions) : () -> Unit {
    override fun invoke() {
        actions.secondaryAction()
    }
}
