package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import com.belronex.taxis1010.R
import listitems.LanguageListItem
import listitems.TextModel
import models.ActionButtonModel
import models.ScreenState

/** The title bar of [state]. */
@Composable
fun showToolbarContent(state: ScreenState) = showTitleBar(state)

/** A tappable row: [content] takes the room left by [actionContent]. */
@Composable
fun ActionRow(
    content: @Composable (Modifier) -> Unit,
    actionContent: @Composable (Modifier) -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = Row(modifier.clickable(onClick = onClick).padding(vertical = AppDimens.rowSpacing), verticalAlignment = Alignment.CenterVertically) {
    content(Modifier.weight(1f))
    actionContent(Modifier)
}

@Composable
fun ListItemText(modifier: Modifier, model: TextModel) = Text(model.text.orEmpty(), modifier)

/** Whether [item] is the one picked. */
@Composable
fun SelectionIndicator(modifier: Modifier, item: LanguageListItem<*>) = RadioButton(item.isSelected, onClick = null, modifier)

/** The [button] as a button under a list. */
@Composable
fun ActionableText(modifier: Modifier, button: ActionButtonModel) =
    Button(onClick = button.onClick, modifier, enabled = button.enabled) { Text(button.title) }

/** What a screen shows when what it lists could not be loaded. */
@Composable
fun ErrorLayout() = Box(Modifier.padding(AppDimens.contentPadding)) { Text(stringResource(R.string.generic_loadError)) }
