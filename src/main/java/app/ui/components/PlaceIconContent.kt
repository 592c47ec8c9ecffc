/*
 * Builds composable content that shows a card icon's drawable, tinted with the theme's primary
 * color.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import lr.CardIcon

/**
 * Returns a lambda so callers can pass it as a slot; the null description leaves the icon
 * unlabelled.
 */
fun PlaceIconContent(icon: CardIcon): @Composable () -> Unit = {
    Icon(painterResource(icon.iconRes), contentDescription = null, tint = MaterialTheme.colors.primary)
}
