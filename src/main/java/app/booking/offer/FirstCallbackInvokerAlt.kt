/*
 * No-argument callback that runs the given DialogActions' primaryAction.
 */
package app.booking.offer

import entities.DialogActions

class FirstCallbackInvokerAlt internal constructor(private val actions: DialogActions) : () -> Unit {
    override fun invoke() {
        actions.primaryAction()
    }
}
