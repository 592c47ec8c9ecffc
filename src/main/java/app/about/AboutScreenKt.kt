/*
 * Shows the About screen: app version, privacy and terms links, and a feedback button. AboutScreen
 * reads the view model's state and passes plain values and click lambdas into the stateless
 * AboutContent. Clicks go back to the view model as coroutines. AboutContent draws the links in an
 * upper column that fills the space the version text leaves, so the version sits at the bottom.
 */
package app.about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewModelScope
import app.ui.components.AppLabel
import app.ui.components.Button
import app.ui.text.TextValue
import app.theme.AppDimens
import app.ui.theme.AppTheme
import com.belronex.taxis1010.R
import kotlinx.coroutines.launch

@Composable
internal fun AboutScreen(aboutViewModel: AboutViewModel) {
    // collectAsState subscribes to the state flow, and the delegate returns the latest value, so a
    // new emission (such as a loaded version) recomposes the screen.
    val aboutScreenState by aboutViewModel.uiState.collectAsState()
    AboutContent(
        aboutScreenState.appVersion,
        { aboutViewModel.viewModelScope.launch { aboutViewModel.onPrivacyPolicyClick() } },
        { aboutViewModel.viewModelScope.launch { aboutViewModel.onAppFeedbackClick() } },
        { aboutViewModel.viewModelScope.launch { aboutViewModel.onTermsAndConditionsClick() } },
    )
}

@Composable
internal fun AboutContent(
    appVersionInfo: String,
    privacyPolicyClick: () -> Unit,
    appFeedbackClick: () -> Unit,
    termsAndConditionsClick: () -> Unit,
) {
    Column {
        // weight(1F) gives this column all height left after the version Text is measured, pushing
        // the version to the bottom edge.
        Column(
            modifier = Modifier.weight(1F),
        ) {
            Divider(color = AppTheme.borderColors.black)
            Button(
                modifier = Modifier.padding(horizontal = AppDimens.contentPadding),
                text = { Text("Privacy Policy") },
                onClick = privacyPolicyClick,
            )
            Button(
                modifier = Modifier.padding(horizontal = AppDimens.contentPadding),
                text = { Text("Terms and Conditions") },
                onClick = termsAndConditionsClick,
            )
            Divider(color = AppTheme.borderColors.black)
            Spacer(Modifier.height(AppDimens.sectionSpacing))
            // Section header above the feedback button, with its text taken from string resources.
            AppLabel(
                text = TextValue(stringResource(R.string.give_feedback_menu_title), null),
                color = AppTheme.colors.black,
            )
            Divider(color = AppTheme.borderColors.black)
            Button(
                modifier = Modifier.padding(start = AppDimens.contentPadding, end = AppDimens.contentPadding),
                text = { Text("Submit Feedback") },
                onClick = appFeedbackClick,
            )
            Divider(color = AppTheme.borderColors.black)
        }
        // Version string from state, centred across the full width.
        Text(
            modifier = Modifier.fillMaxWidth().padding(bottom = AppDimens.contentPadding),
            text = appVersionInfo,
            color = AppTheme.colors.black,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headingStyle,
        )
    }
}
