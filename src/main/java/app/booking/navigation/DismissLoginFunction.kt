/*
 * Wraps the exit handler as a no-argument function that dismisses login through its ExitHandler
 * interface.
 */
package app.booking.navigation

import app.navigation.ExitHandler
import app.navigation.ExitHandlerImpl

internal class DismissLoginFunction(private val receiver: ExitHandlerImpl) : () -> Unit {

    override fun invoke() {
        (receiver as ExitHandler).onDismissLogin()
    }

}
