/*
 * Shows a yes/no alert dialog saying the fare estimate has changed, with the new fare set in
 * extra-bold inside the localized message. Yes calls onConfirm, while No and any outside dismissal
 * both call onDismiss. The dialog does not close itself, so it stays up until the caller stops
 * composing this function, normally from within those callbacks.
 */
package app.booking.offer

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.theme.AppDimens
import app.ui.components.ColoredPrimaryButton
import app.ui.components.PrimaryButtonContent
import app.ui.model.ActionButtonModel
import com.belronex.taxis1010.R

@Composable
fun showFareChangeDialog(
    newFare: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // onDismissRequest reuses onDismiss, so a back press or a tap outside the dialog is handled
    // exactly like pressing No.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            PrimaryButtonContent(
                modifier = Modifier.padding(
                    bottom = AppDimens.buttonSpacing,
                    end = AppDimens.buttonSpacing
                ),
                primaryButtonModel = ActionButtonModel(
                    stringResource(id = R.string.dialog_button_yes),
                    onClick = onConfirm
                )
            )
        },
        dismissButton = {
            ColoredPrimaryButton(
                primaryButtonModel = ActionButtonModel(
                    stringResource(id = R.string.dialog_button_no),
                    onClick = onDismiss
                )
            )
        },
        title = { Text(stringResource(id = R.string.fare_estimate_has_changed_dialog_title)) },
        text = {
            Text(
                text = buildAnnotatedString {
                    // The localized text is split at its %s placeholder, and the fare goes between
                    // the two pieces; for example "New fare %s, continue?" gives "New fare " and
                    // ", continue?". The resource must contain %s, since parts[1] is read.
                    stringResource(id = R.string.fare_estimate_has_changed_dialog_text).split("%s")
                        .let { parts ->
                            append(parts[0])
                            // Only the fare is bold; the text before and after it keeps the
                            // default weight.
                            withStyle(
                                SpanStyle(
                                    fontWeight = FontWeight.ExtraBold
                                )
                            ) {
                                append(newFare)
                            }
                            append(parts[1])
                        }
                }
            )
        }
    )
}
