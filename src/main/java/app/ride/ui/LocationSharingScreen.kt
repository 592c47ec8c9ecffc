/*
 * Builds the location sharing prompt as one full-width column: a title, a divider with a spacer on
 * each side, a body text, then a primary allow button above a secondary deny button. The screen
 * keeps no state of its own. Each button only forwards its click to the callback the caller passes
 * in, so the caller owns the decision and whatever follows it.
 */
package app.ride.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.theme.PassengerAppTypographyDefaults
import app.ui.components.PrimaryActionButton
import app.ui.components.SecondaryActionButton
import app.ui.model.ActionButtonModel
import com.belronex.taxis1010.R

/**
 * Both button labels default to string resources read during composition, so a caller may override
 * one label while the other keeps its resource text.
 */
@Composable
fun locationSharingContent(
    allowShareLocationOnClick: () -> Unit,
    denyShareLocationOnClick: () -> Unit,
    allowButtonText: String = stringResource(R.string.ride_tracking_location_sharing_screen_share_location_button),
    denyButtonText: String = stringResource(R.string.ride_tracking_location_sharing_screen_stop_sharing_location_button)
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.ride_tracking_location_sharing_screen_title),
            color = MaterialTheme.colors.onBackground,
            style = PassengerAppTypographyDefaults.bodyStyle.heading3
        )
        // The two dividerSpacing gaps keep the divider centred between title and body.
        Spacer(modifier = Modifier.height(AppDimens.dividerSpacing))
        Divider()
        Spacer(modifier = Modifier.height(AppDimens.dividerSpacing))
        Text(
            text = stringResource(R.string.ride_tracking_location_sharing_screen_text),
            color = MaterialTheme.colors.onBackground,
            style = PassengerAppTypographyDefaults.headingStyle.bodyText
        )
        Spacer(modifier = Modifier.height(AppDimens.buttonSpacing))
        // Loading is fixed to false for both buttons, so this screen never puts either button into
        // its loading state.
        PrimaryActionButton(
            modifier = Modifier.fillMaxWidth(),
            model = ActionButtonModel(
                text = allowButtonText,
                isLoading = false,
                onClick = allowShareLocationOnClick
            )
        )
        Spacer(modifier = Modifier.height(AppDimens.buttonSpacing))
        SecondaryActionButton(
            modifier = Modifier.fillMaxWidth(),
            model = ActionButtonModel(
                text = denyButtonText,
                isLoading = false,
                onClick = denyShareLocationOnClick
            )
        )
    }
}
