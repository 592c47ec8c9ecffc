/*
 * Two small layout helpers for ride screens: a centred circle in the theme's border colour, and a
 * clickable row of icon-over-title actions from CardItem.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.theme.AppDimens
import app.theme.PassengerTheme
import lr.CardItem

/** A circle of [size] with [content] at its centre. */
@Composable
fun CircleBox(size: Dp, content: @Composable BoxScope.() -> Unit) {
    // Only the background is shaped as a circle; the content is not clipped, so a child larger
    // than size can draw past the circle.
    Box(Modifier.size(size).background(PassengerTheme.colors.border, CircleShape), contentAlignment = Alignment.Center, content = content)
}

/** A row of actions, each its icon over its title; [fill] shares the row's width between them. */
@Composable
fun ItemsRow(modifier: Modifier, items: List<CardItem>, fill: Boolean) {
    // spacedBy puts the fixed gap only between items, not at the row's ends.
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
        // With fill, each column takes weight 1, so three items split the width left after the
        // gaps into thirds; without it, each is only as wide as its content.
        items.forEach { item ->
            Column(
                (if (fill) Modifier.weight(1f) else Modifier).clickable { item.onClick() }.padding(AppDimens.itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                item.icon?.let { Icon(painterResource(it.res), contentDescription = null) }
                Text(item.title.orEmpty(), color = PassengerTheme.colors.textPrimary)
            }
        }
    }
}
