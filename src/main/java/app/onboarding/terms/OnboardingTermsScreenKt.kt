/*
 * Renders the onboarding terms step. A logo sits on a full-width background column, and a bottom
 * sheet holds a title, a description whose two underlined phrases open the terms and privacy
 * links, and a continue button. Screen reads state and URL providers from OnboardingTermsViewModel
 * and turns them into plain callbacks, which BottomSheet passes down to TermsAndContinue and
 * TermsDescription. Pressing continue calls setStep(2) first, then runs tracking, the submit
 * action and a session update in that order on an IO coroutine.
 */
package app.onboarding.terms

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.viewModelScope
import com.belronex.taxis1010.R
import components.ModelButton
import dialogs.BottomSheetDialog
import events.TermsAcceptedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.ActionButtonModel
import modifiers.logoModifier
import app.theme.AppDimens
import theme.PassengerAppTheme

@Composable
fun Logo() {
    Image(
        painter = painterResource(id = R.drawable.logo),
        contentDescription = "Logo",
        modifier = Modifier.logoModifier(),
        alignment = Alignment.Center
    )
}

@Composable
fun Screen(viewModel: OnboardingTermsViewModel) {
    // The flow holds a Boolean?, so a null value is shown as a disabled button.
    val termsEnabled by viewModel.termsEnabled.collectAsState()
    BottomSheet(
        enabled = termsEnabled ?: false,
        onTermsClick = {
            viewModel.onLinkClick(viewModel.firstStore.getUrl())
        },
        onPrivacyClick = {
            viewModel.onLinkClick(viewModel.secondStore.getUrl())
        },
        onContinue = {
            viewModel.setStep(2)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.tracker.trackSubmit()
                viewModel.submitAction()
                viewModel.sessionManager.update(TermsAcceptedEvent)
            }
        }
    )
}

@Composable
fun BottomSheet(
    enabled: Boolean,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onContinue: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(PassengerAppTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo sits at 30% of the free height above the sheet
        Spacer(modifier = Modifier.weight(0.3f))
        Logo()
        Spacer(modifier = Modifier.weight(0.7f))
    }
    // The sheet gets an empty dismiss handler, so a dismiss request runs no code from this screen.
    BottomSheetDialog(
        onDismissRequest = {}
    ) {
        TermsAndContinue(enabled, onTermsClick, onPrivacyClick, onContinue)
    }
}

@Composable
fun TermsDescription(onTermsClick: () -> Unit, onPrivacyClick: () -> Unit) {
    val appName = stringResource(R.string.app_name)
    val termsLink = stringResource(R.string.onboarding_term_conditions_description_link)
    val privacyLink = stringResource(R.string.onboarding_privacy_policy_description_link)

    // The app name and both link phrases are formatted into the description, so the link positions
    // are only known afterwards and are found with indexOf.
    val description = stringResource(R.string.onboarding_term_conditions_description, appName, termsLink, privacyLink)
    // Underline both links inside the description text
    val annotatedDescription = buildAnnotatedString {
        append(description)
        // Each styled range runs from the first occurrence of the phrase to that index plus its
        // length. For example, a phrase of length 5 at index 7 is underlined over 7 until 12.
        addStyle(
            SpanStyle(textDecoration = TextDecoration.Underline),
            description.indexOf(termsLink),
            description.indexOf(termsLink) + termsLink.length
        )
        addStyle(
            SpanStyle(textDecoration = TextDecoration.Underline),
            description.indexOf(privacyLink),
            description.indexOf(privacyLink) + privacyLink.length
        )
    }
    ClickableText(
        text = annotatedDescription,
        modifier = Modifier.fillMaxWidth(),
        style = PassengerAppTheme.typography.body.copy(color = PassengerAppTheme.colors.textPrimary),
        onClick = { position ->
            if (position in description.indexOf(termsLink) until description.indexOf(termsLink) + termsLink.length) {
                onTermsClick()
            } else if (position in description.indexOf(privacyLink) until description.indexOf(privacyLink) + privacyLink.length) {
                onPrivacyClick()
            }
        }
    )
}

@Composable
fun TermsAndContinue(
    enabled: Boolean,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onContinue: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(PassengerAppTheme.colors.surface)
    ) {
        Text(
            text = stringResource(R.string.onboarding_TC_title),
            style = PassengerAppTheme.typography.title
        )
        Spacer(modifier = Modifier.height(AppDimens.spacing))
        TermsDescription(onTermsClick, onPrivacyClick)
        // Enablement comes straight from the caller's flag, and the click forwards to onContinue,
        // which in Screen starts the submit work.
        ModelButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.spacing)
                .testTag("OnboardingTermsAndConditionsContinueButton"),
            model = ActionButtonModel(
                title = stringResource(R.string.continue_button_input),
                enabled = enabled,
                onClick = { onContinue() }
            )
        )
    }
}
