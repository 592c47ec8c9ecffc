/*
 * Invokable action that requests focus on the given requester, then runs the second action.
 */
package app.ui.components

import androidx.compose.ui.focus.FocusRequester

class CombinedAction(private val first: FocusRequester, private val second: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        first.requestFocus()
        second.invoke()
    }
}
