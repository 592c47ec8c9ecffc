/*
 * Puts content inside a round, light grey frame.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

/** A round frame behind an image. */
@Composable
fun ImageFrame(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The clip comes before the background, so both the grey fill and the content are cut to a
    // circle whose size comes from the caller's modifier.
    Box(modifier.clip(CircleShape).background(Color(0xFFE0E0E0))) { content() }
}
