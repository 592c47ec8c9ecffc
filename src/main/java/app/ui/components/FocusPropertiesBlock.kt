/*
 * Builds a focus-properties block that, given a requester, redirects focus entering the node to
 * that requester through FocusTargetProvider.
 */
package app.ui.components

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

@OptIn(ExperimentalComposeUiApi::class)
class FocusPropertiesBlock(private val requester: FocusRequester?) : (FocusProperties) -> Unit {

    override fun invoke(properties: FocusProperties) {

        // With a null requester, the enter property is left untouched.
        requester?.run {

            properties.enter = FocusTargetProvider(requester = this)
        }
    }
}
