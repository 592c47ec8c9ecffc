/*
 * Builds, for a CardIcon, a composable lambda that draws its iconRes as an Icon without a content
 * description, tinted with the theme's iconTint.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.card.CardIcon
import app.theme.PassengerTheme

fun PainterContent(state: CardIcon): @Composable () -> Unit = {
    Icon(
        painter = painterResource(state.iconRes),
        contentDescription = null,
        tint = PassengerTheme.colors.iconTint
    )
}
