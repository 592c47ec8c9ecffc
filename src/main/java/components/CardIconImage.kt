package components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import icons.CardIcon

/**
 * A card row's icon, in [tint], at the icon's size when it has one.
 */
@Composable
fun CardIconImage(modifier: Modifier, icon: CardIcon, tint: Color) {
    Icon(
        painter = painterResource(icon.res),
        contentDescription = null,
        modifier = icon.size?.let { modifier.size(it) } ?: modifier,
        tint = tint,
    )
}
