/*
 * Draws a caller-supplied icon with a small circular badge over its top-end corner. LabeledIconRow
 * puts the icon in an inner box and then calls ItemIcon in the same outer box, so the badge is
 * drawn after the icon and on top of it. ItemIcon shows the badge only when the model's isSuccess
 * is true.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import model.IconBadge
import theme.AppTheme
import theme.Dimens

// Round badge showing either the model's text or, when there is none, its drawable.
@Composable
private fun ItemIcon(
    modifier: Modifier = Modifier,
    color: Color,
    model: IconBadge
    ) = when(model.isSuccess) {
    // When isSuccess is false, no badge is drawn and the icon appears alone.
    true -> with(model) {
        // Clipping before the background makes the fill circular instead of square.
        Box(
            modifier = modifier
                .size(Dimens.length24)
                .clip(CircleShape)
                .background(color = color)
        ) {
            // Text takes priority. The drawable is read only when text is null, and when both are
            // null the circle is left empty. Text returns Unit, not null, so the elvis branch
            // never also runs.
            text?.run {
                Text(
                    text = this,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .align(Alignment.Center),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTheme.typography.badge
                )
            } ?: drawableResId?.run {
                // The icon is 4 dp smaller than the circle, which leaves a 2 dp ring of badge
                // color on each side when centred.
                Icon(
                    contentDescription = "",
                    modifier = Modifier
                        .size(Dimens.length24 - 4.dp)
                        .align(Alignment.Center),
                    painter = painterResource(id = this),
                    tint = AppTheme.colors.badgeIcon
                )
            }
        }
    }

    else -> Unit
}

/**
 * modifier sizes and places the whole group, while modifierLabelRow applies only to the box
 * holding the icon.
 */
@Composable
internal fun LabeledIconRow(
    modifier: Modifier = Modifier,
    modifierLabelRow: Modifier = Modifier,
    color: Color,
    model: IconBadge,
    icon: @Composable () -> Unit
) = Box(modifier = modifier) {

    Box(modifier = modifierLabelRow) {

        icon()
    }

    // The badge is aligned to the outer box's top end, not the inner box, so it sits at the corner
    // of the whole group.
    ItemIcon(
        modifier = Modifier.align(Alignment.TopEnd),
        model = model, color = color
    )
}
