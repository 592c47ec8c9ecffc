/*
 * An enter handler that returns the same requester whatever direction focus arrives from.
 */
package app.ui.components

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester

class FocusTargetProvider(private val requester: FocusRequester) :
    (FocusDirection) -> FocusRequester {

    override fun invoke(
        direction: FocusDirection
    ) = requester
}
