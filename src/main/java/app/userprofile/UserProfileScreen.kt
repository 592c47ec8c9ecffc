/*
 * Draws the profile from four LiveData streams of the view model: the title bar state, the content
 * fields, the loading state and the error message. The whole column scrolls. Fields appear only
 * outside the loading and error states. The log out and delete account buttons are bound straight
 * to the view model and drawn in every state.
 */
package app.userprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.AppDimens
import app.theme.PassengerTheme
import cardicon.CardIcon
import com.belronex.passengerapp.presentation.base.LoadingState
import com.belronex.taxis1010.R
import contentfields.ContentField

/** The base of the profile's fragments under the package that they import. */
typealias BaseFragment<T> = com.belronex.passengerapp.presentation.base.BaseFragment<T>

/**
 * The profile: the title bar, the fields in the view model's order (a tap on a value edits it),
 * the screen's error, and log out and delete account.
 */
@Composable
fun UserProfileScreen(viewModel: UserProfileViewModel) {
    val screenState by viewModel.screenState.observeAsState()
    // Defaults to an empty list, so no fields are drawn before the first emission; the other three
    // streams start as null.
    val fields by viewModel.contentFields.observeAsState(emptyList())
    val loadingState by viewModel.pageState.observeAsState()
    val error by viewModel.errorMessages.observeAsState()
    PassengerTheme {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(AppDimens.screenPadding)) {
            screenState?.let { state ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconImage(state.cardIcon)
                    Text(state.title.text, Modifier.padding(start = AppDimens.spacing), style = MaterialTheme.typography.h5)
                }
            }
            // Any other state shows the fields, including null before the first value, when the
            // list may still be the empty default.
            when (loadingState) {
                LoadingState.LOADING -> Text(stringResource(R.string.profile_screen_loading), Modifier.padding(vertical = AppDimens.spacing))
                LoadingState.ERROR -> Text(stringResource(R.string.profile_screen_error), Modifier.padding(vertical = AppDimens.spacing))
                else -> fields.forEach { ProfileField(it) }
            }
            // A null or empty error draws nothing.
            error?.takeIf { it.isNotEmpty() }?.let { Text(it, color = MaterialTheme.colors.error) }
            Spacer(Modifier.height(AppDimens.sectionSpacing))
            // Drawn in every loading state, so log out and delete stay reachable while loading or
            // after an error.
            Button(onClick = viewModel::logOut, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.profile_screen_button_logout))
            }
            OutlinedButton(onClick = viewModel::deleteAccount, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.profile_screen_button_deleteAccount))
            }
        }
    }
}

/**
 * One field: its caption label, an optional extra caption, then a row with the value and an
 * optional icon.
 */
@Composable
private fun ProfileField(field: ContentField) {
    Column(Modifier.padding(vertical = AppDimens.contentSpacing)) {
        Text(field.label, style = MaterialTheme.typography.caption)
        field.labelExtras?.let { Text(it, style = MaterialTheme.typography.caption) }
        // The row is clickable only when the field has onValueClick. Its content description is
        // the field's value accessibility text, not the shown value.
        Row(
            Modifier.fillMaxWidth()
                .let { modifier -> field.onValueClick?.let { modifier.clickable(onClick = it) } ?: modifier }
                .semantics { contentDescription = field.valueAccessibilityText.text },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null value shows as empty text; weight 1f gives the text the spare width, so the
            // icon sits at the row's end.
            Text(field.value.orEmpty(), Modifier.weight(1f))
            field.valueIcon?.let { IconImage(it) }
        }
    }
}

/**
 * Draws the icon's resource with the icon's own description; it responds to taps only when the
 * icon has onClick.
 */
@Composable
private fun IconImage(icon: CardIcon) = Image(
    painterResource(icon.resId),
    icon.contentDescription,
    icon.onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier,
)
