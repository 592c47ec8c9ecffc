/*
 * Supplies three composable lambdas for the about screen's privacy policy, terms and feedback
 * entries. Each draws a CardComponent whose title comes from a string resource, and the caller
 * invokes each lambda with a Modifier.
 */
package app.about

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belronex.taxis1010.R
import app.ui.components.CardComponent
import app.ui.components.model.CardItem
import app.ui.components.AccessibilityTextHelper

object AboutScreenComposables {

    val privacyPolicyButtonLambda: @Composable (Modifier) -> Unit = {
        CardComponent(
            model = CardItem(
                title = AccessibilityTextHelper.toDisplayText(stringResource(R.string.about_screen_button_privacyPolicy))
            ),
        )
    }

    val termsButtonLambda: @Composable (Modifier) -> Unit = {
        CardComponent(
            model = CardItem(
                title = AccessibilityTextHelper.toDisplayText(stringResource(R.string.terms_and_conditions))
            )
        )
    }

    /**
     * Unlike the other two cards, this title is the raw resource string without
     * AccessibilityTextHelper.toDisplayText, and the card also gets a description line.
     */
    val feedbackButtonLambda: @Composable (Modifier) -> Unit = {
        CardComponent(
            model = CardItem(
                title = stringResource(R.string.give_app_feedback_text),
                description = stringResource(R.string.give_app_feedback_subtitle)
            )
        )
    }
}
