/*
 * Draws a drawable resource as a Material Icon, sized and tinted by the caller.
 */
package components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import icons.DrawableIcon

/**
 * A drawable icon at its size, in [tint].
 */
@Composable
fun IconImage(modifier: Modifier, icon: DrawableIcon, tint: Color) {
    // The size comes from icon.size, added after the caller's modifier; a null description keeps
    // the icon out of accessibility reading.
    Icon(
        painter = painterResource(icon.resId),
        contentDescription = null,
        modifier = modifier.size(icon.size),
        tint = tint,
    )
}
