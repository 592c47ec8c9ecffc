/*
 * Action navigator that can also close the add-card flow directly through finish.
 */
package app.payment.flow

import navigation.ActionNavigator

interface AddCardNavigation : ActionNavigator {
    fun finish()
}
