/*
 * Provides two overloads of a themed dialog shell that other screens fill with their own
 * composable content. Neither overload keeps any visibility state: the caller decides whether to
 * show the dialog and passes setShowDialog, which each overload calls with false when it wants to
 * close. The first overload is a bare full-width surface. The second adds a title, a scrollable
 * body and an OK button that closes the dialog.
 */
package app.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.components.PrimaryButtonContent as PrimaryButton
import app.ui.components.ColoredPrimaryButton as SecondaryButton
import com.belronex.taxis1010.R
import models.ButtonModel
import theme.GDLSTheme

/**
 * Bare variant with no title or buttons, so the caller's content must offer its own way to close.
 * Otherwise only a dismiss request (back press or outside tap) reaches setShowDialog(false).
 */
@Composable
fun GDLSDialog(
    setShowDialog: (Boolean) -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // With usePlatformDefaultWidth = false the dialog window is not held to the platform's default
    // dialog width, so the fillMaxSize Box below can span the window.
    Dialog(
        onDismissRequest = { setShowDialog(false) },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Only the two top corners are rounded, so the bottom corners stay square. Clip and
            // background come before padding, so the surface colour also fills the padded margin
            // around the content.
            Surface(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .clip(
                        RoundedCornerShape(
                            topStart = GDLSTheme.dimensions.small,
                            topEnd = GDLSTheme.dimensions.small
                        )
                    )
                    .background(GDLSTheme.colors.surface)
                    .padding(
                        start = GDLSTheme.dimensions.large,
                        top = GDLSTheme.dimensions.xLarge,
                        end = GDLSTheme.dimensions.large,
                        bottom = GDLSTheme.dimensions.xLarge
                    )
            ) {
                // The BoxScope receiver passed to content is that of the fillMaxSize Box, so any
                // align modifiers the caller uses are placed against the whole window.
                content()
            }
        }
    }
}

/**
 * Titled variant that keeps the platform's default dialog width. The primaryButton flag changes
 * only which button composable draws the OK action, not what it does.
 */
@Composable
fun GDLSDialog(
    title: String,
    primaryButton: Boolean = true,
    setShowDialog: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    Dialog(
        onDismissRequest = { setShowDialog(false) }
    ) {
        // Children are laid out top to bottom: title row, spacer, body, spacer, button. The
        // theme's medium shape rounds all four corners, unlike the first overload.
        Column(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .clip(GDLSTheme.shapes.medium)
                .background(GDLSTheme.colors.surface)
                .padding(GDLSTheme.dimensions.large)
        ) {
            // The row holds only the title, so SpaceBetween leaves it at the start edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = title,
                    color = GDLSTheme.textColors.primary,
                    style = GDLSTheme.typography.title.h8
                )
            }
            Spacer(modifier = Modifier.height(GDLSTheme.dimensions.large))
            // Scrollable body between the title and the OK button
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                content()
            }
            Spacer(modifier = Modifier.height(GDLSTheme.dimensions.large))
            // Both branches build the same ButtonModel with the OK string and
            // setShowDialog(false). They differ only in whether PrimaryButton or SecondaryButton
            // renders it.
            if (primaryButton) {
                PrimaryButton(
                    Modifier.fillMaxWidth(),
                    ButtonModel(
                        text = stringResource(R.string.dialog_button_ok),
                        onClick = { setShowDialog(false) }
                    )
                )
            } else {
                SecondaryButton(
                    Modifier.fillMaxWidth(),
                    ButtonModel(
                        text = stringResource(R.string.dialog_button_ok),
                        onClick = { setShowDialog(false) }
                    )
                )
            }
        }
    }
}
