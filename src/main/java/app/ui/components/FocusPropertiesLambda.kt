/*
 * When a FocusRequester is given, focus that enters this node is sent to that requester through
 * the enter property; when it is null, the focus properties stay unchanged.
 */
package app.ui.components

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

internal class FocusPropertiesLambda(
    private val focusRequester: FocusRequester?
) : (FocusProperties) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(focusProperties: FocusProperties) {
        focusRequester?.let { requester ->
            focusProperties.enter = { requester }
        }
    }
}
