/*
 * Binds a cancellation-reason view model to a Compose sheet layout. TooltipScreen reads the view
 * model's four LiveData fields as Compose state and passes plain values to Content inside
 * PassengerTheme. Each new post from updateState therefore recomposes the sheet. Content stacks a
 * title, a thin divider, a row with an optional icon beside styled body text, a spacer and a
 * full-width action button.
 */
package app.mellalix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import components.ModelButton
import models.ActionButtonModel
import designsystem.CurrentTheme
import icons.CardIcon
import theme.PassengerAppDimens
import app.theme.PassengerAppTypographyDefaults
import app.theme.PassengerTheme

@Composable
fun TooltipScreen(viewModel: CancellationReasonViewModel) {
    // Placeholder values let Content take non-null text, styled text and a button before the first
    // postValue lands. At first that button has an empty title and a click that does nothing.
    val text by viewModel.reasonText.observeAsState(initial = "")
    // There is no initial value here, so tooltip stays null until posted and the row starts
    // without an icon.
    val tooltip by viewModel.tooltip.observeAsState()
    val textStyle by viewModel.textStyle.observeAsState(initial = AnnotatedString(""))
    val action by viewModel.action.observeAsState(
        initial = ActionButtonModel(title = "", onClick = {})
    )
    PassengerTheme {
        Content(text, tooltip, textStyle, action)
    }
}

@Composable
fun Content(
    text: String,
    tooltip: CardIcon?,
    textStyle: AnnotatedString,
    action: ActionButtonModel
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(PassengerAppDimens.sheetContentPadding),
        verticalArrangement = Arrangement.spacedBy(PassengerAppDimens.spacing2x)
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().padding(top = PassengerAppDimens.titleTopPadding),
            style = CurrentTheme.typography.headings.title,
            color = CurrentTheme.colors.textPrimary
        )

        Divider(
            modifier = Modifier.fillMaxWidth().height(1.dp),
            color = CurrentTheme.colors.divider
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(PassengerAppDimens.spacing2x)
        ) {
            // The icon appears only when a tooltip is set. With no size it keeps its intrinsic
            // size, and Color.Unspecified draws the drawable without tinting.
            tooltip?.let {
                Icon(
                    painter = painterResource(it.iconRes),
                    contentDescription = "",
                    modifier = it.size?.let { size -> Modifier.size(size) } ?: Modifier,
                    tint = Color.Unspecified
                )
            }

            Text(
                text = textStyle,
                style = CurrentTheme.typography.body.regular,
                color = CurrentTheme.colors.textPrimary
            )
        }

        // The column's spacedBy also adds a gap on each side of this spacer, so the body row and
        // the button end up 3 × spacing2x apart.
        Spacer(modifier = Modifier.height(PassengerAppDimens.spacing2x))

        ModelButton(Modifier.fillMaxWidth(), action)
    }
}
