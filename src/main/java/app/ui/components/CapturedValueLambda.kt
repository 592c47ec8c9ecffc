/*
 * Function object that ignores the given focus direction and always returns the FocusRequester it
 * was built with.
 */
package app.ui.components

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester

class CapturedValueLambda(
    private val focusRequester: FocusRequester
) : (FocusDirection) -> FocusRequester {
    override fun invoke(direction: FocusDirection) = focusRequester
}
