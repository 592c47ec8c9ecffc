/*
 * Stacks two full-width buttons from ActionButtonModels in a column: the edit button drawn by
 * ColoredPrimaryButton, above the add-to-calendar button drawn by PrimaryButtonContent.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppDimens
import ir.ActionButtonModel

object TripActionButtons {

    @Composable
    fun showActionButtons(
        modifier: Modifier = Modifier,
        editButton: ActionButtonModel,
        addToCalendarButton: ActionButtonModel
    ) {
        // The buttons are spaced by AppDimens.buttonSpacing and aligned to the start edge. Each
        // child uses fillMaxWidth, so the caller's modifier decides how wide both buttons are.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(AppDimens.buttonSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            ColoredPrimaryButton(
                primaryButtonModel = editButton,
                modifier = Modifier.fillMaxWidth()
            )

            PrimaryButtonContent(
                primaryButtonModel = addToCalendarButton,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
