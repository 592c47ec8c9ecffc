/*
 * Builds the screen's top toolbar in Jetpack Compose from a ScreenState. showToolbarContent and
 * showTitleBar each pass the state's background colour, navigation button and action to
 * showAppBar, together with a title and subtitle column. showAppBar draws an optional top gap,
 * then a flat, full-width TopAppBar with an empty title slot, then that column stacked underneath
 * the bar. When a title or subtitle is missing, fixed-height spacers keep the toolbar height
 * steady. Nothing is remembered between calls; every value is read from the model on each
 * composition.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.ScreenState
import app.text.toDisplayText
import app.theme.AppDimens
import app.theme.PassengerTheme
import app.toolbar.NavigationButton
import app.toolbar.ToolbarAction
import com.belronex.taxis1010.R

/**
 * The whole title and subtitle column is one click target that calls onToolbarContentClick. Only
 * null hides a title or subtitle here, so an empty string still produces a Text.
 */
@Composable
fun showToolbarContent(model: ScreenState, onToolbarContentClick: () -> Unit) {
    showAppBar(model.backgroundColor, model.navigationButton, model.action) {
        Column(modifier = Modifier.clickable { onToolbarContentClick() }) {
            val title = model.title
            if (title != null) {
                Text(
                    text = toDisplayText(title),
                    style = PassengerTheme.typography.titleStyle,
                    color = PassengerTheme.colors.textPrimary,
                    modifier = Modifier.padding(
                        start = AppDimens.horizontalPadding,
                        top = dimensionResource(R.dimen.padding_xsmall),
                        end = AppDimens.horizontalPadding
                    )
                )
            } else {
                // With no title, this spacer of padding_default height keeps the subtitle at a
                // stable vertical position.
                Spacer(Modifier.height(dimensionResource(R.dimen.padding_default)).fillMaxWidth())
            }
            val subtitle = model.subtitle
            if (subtitle != null) {
                Row {
                    // weight(1f) gives the subtitle all the row width the chevron does not need,
                    // so the chevron stays at the end even when the subtitle is long.
                    Text(
                        text = toDisplayText(subtitle),
                        style = PassengerTheme.typography.subtitleStyle,
                        color = PassengerTheme.colors.textSecondary,
                        modifier = Modifier
                            .padding(
                                start = AppDimens.horizontalPadding,
                                top = 6.dp,
                                end = AppDimens.horizontalPadding
                            )
                            .weight(1f)
                    )
                    // The chevron is decorative; a null contentDescription leaves it out of
                    // accessibility announcements.
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_right_small),
                        contentDescription = null,
                        tint = PassengerTheme.colors.iconTint,
                        modifier = Modifier.padding(
                            top = dimensionResource(R.dimen.padding_xsmall),
                            end = AppDimens.horizontalPadding
                        )
                    )
                }
            } else {
                // Reserves the subtitle's height when there is none, so the toolbar keeps the same
                // total height with or without a subtitle.
                Spacer(Modifier.height(AppDimens.subtitlePlaceholderHeight).fillMaxWidth())
            }
        }
    }
}

/**
 * Unlike showToolbarContent, this column is not clickable and has no chevron, and blank strings
 * count as missing, just as null does. topPadding is passed on to showAppBar, and
 * titleSpacerHeight sets how tall the placeholder is when there is no title.
 */
@Composable
fun showTitleBar(
    toolbarModel: ScreenState,
    topPadding: Dp = 0.dp,
    titleSpacerHeight: Dp = AppDimens.titlePlaceholderHeight
) {
    showAppBar(toolbarModel.backgroundColor, toolbarModel.navigationButton, toolbarModel.action, topPadding) {
        Column {
            val title = toolbarModel.title
            // The title's top inset here is horizontalPadding, not padding_xsmall, so it sits
            // lower than in showToolbarContent.
            if (!title.isNullOrBlank()) {
                Text(
                    text = toDisplayText(title),
                    style = PassengerTheme.typography.titleStyle,
                    color = PassengerTheme.colors.textPrimary,
                    modifier = Modifier.padding(
                        start = AppDimens.horizontalPadding,
                        top = AppDimens.horizontalPadding,
                        end = AppDimens.horizontalPadding
                    )
                )
            } else {
                Spacer(Modifier.height(titleSpacerHeight).fillMaxWidth())
            }
            val subtitle = toolbarModel.subtitle
            if (!subtitle.isNullOrBlank()) {
                // The subtitle is passed to Text as it stands, without toDisplayText. When it is
                // missing, no spacer is added, so the column gets shorter.
                Text(
                    text = subtitle,
                    style = PassengerTheme.typography.subtitleStyle,
                    color = PassengerTheme.colors.textSecondary,
                    modifier = Modifier.padding(
                        start = AppDimens.horizontalPadding,
                        top = dimensionResource(R.dimen.padding_xsmall),
                        end = AppDimens.horizontalPadding
                    )
                )
            }
        }
    }
}

@Composable
fun showAppBar(
    backgroundColor: Color?,
    navigationButton: NavigationButton?,
    action: ToolbarAction?,
    topPadding: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    Column {
        // With the default topPadding of 0.dp, this spacer takes up no height.
        Spacer(Modifier.height(topPadding))
        TopAppBar(
            title = {},
            modifier = Modifier.fillMaxWidth(),
            elevation = 0.dp,
            // Without a colour from the model the Material theme colour is used
            backgroundColor = backgroundColor ?: MaterialTheme.colors.surface,
            navigationIcon = {
                if (navigationButton != null) {
                    Row {
                        // The leading gap is 4.dp narrower than horizontalPadding. With a
                        // horizontalPadding of 16.dp, the button would start 12.dp in.
                        Spacer(Modifier.width(AppDimens.horizontalPadding - 4.dp))
                        // clip comes before background, so the background colour fills only the
                        // circle, not the square of size min_size.
                        IconButton(
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.min_size))
                                .clip(CircleShape)
                                .background(PassengerTheme.colors.navigationButtonBackground),
                            onClick = { navigationButton.onClick() }
                        ) {
                            // The icon is loaded from navigationButton.icon as a painter resource
                            // and has no content description.
                            Icon(painter = painterResource(navigationButton.icon), contentDescription = null)
                        }
                    }
                }
            },
            actions = {
                if (action != null) {
                    // The action button is drawn only when an action is present, with
                    // actionEndPadding after it.
                    ToolbarActionButton(Modifier.padding(end = AppDimens.actionEndPadding), action)
                }
            }
        )
        // content comes after TopAppBar in the Column, so it is laid out below the bar, not inside
        // its title slot.
        content()
    }
}
