package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/**
 * An app style with the Material theme's font family, which the app styles do not carry.
 */
@Composable
@ReadOnlyComposable
fun resolveTextStyle(style: TextStyle): TextStyle =
    style.merge(TextStyle(fontFamily = MaterialTheme.typography.body1.fontFamily))
