/*
 * Draws the favourite name form: a tinted bookmark icon, an optional label, a clearable validated
 * text field and an animated error line. The field reads and writes the caller's MutableState, so
 * the text lives in whatever scope owns that state and survives recomposition. Each edit is also
 * forwarded through onNameChange.
 */
package app.favourite.confirm

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.OutlinedValidatedField
import app.theme.AppDimens
import app.theme.LocalPassengerColors
import app.theme.PassengerTheme
import app.theme.PassengerAppTypography
import com.belronex.taxis1010.R

@Composable
fun FavouriteFormContent(
    label: String?,
    onNameChange: (String) -> Unit,
    nameState: MutableState<String>,
    message: String?,
    enabled: Boolean,
    visible: Boolean,
) {
    val colors = LocalPassengerColors.current
    Column(Modifier.padding(AppDimens.screenPadding)) {
        Icon(
            painter = painterResource(R.drawable.ic_bookmark),
            contentDescription = "",
            tint = colors.primary,
            modifier = Modifier.size(AppDimens.iconSize)
        )
        Spacer(Modifier.height(AppDimens.spacingMedium))
        // The label Text is emitted only when label is non-null; the spacers around it are drawn
        // either way.
        label?.run {
            Text(this, color = colors.foregroundPrimary, textAlign = TextAlign.Center, style = PassengerTheme.typography.bodyText)
        }
        Spacer(Modifier.height(AppDimens.spacingSmall))
        // Both edit paths write nameState before calling onNameChange. A clear therefore empties
        // the field and reports the empty string, just as typing would report the new text.
        OutlinedValidatedField(
            value = nameState.value,
            placeholder = stringResource(R.string.favourite_detail_screen_name_placeholder),
            onValueChange = { name ->
                nameState.value = name
                onNameChange(name)
            },
            onClearClick = {
                nameState.value = ""
                onNameChange("")
            },
            isVisible = visible,
            isEnabled = enabled
        )
        // The error row shows only when the form is visible and a message exists. The inner null
        // check leaves the content empty while the row animates out after message becomes null.
        AnimatedVisibility(
            visible = visible && message != null,
            ) {
            message?.let {
                Text(it, color = Color.Red)
            }
        }
    }
}
