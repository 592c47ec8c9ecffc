/*
 * Draws a header that holds only a small bar in the theme's border colour, centered within
 * whatever size the caller's modifier gives.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.PassengerTheme

@Composable
fun SectionHeader(
    modifier: Modifier = Modifier
) {
    // The 2 dp corner radius is half the bar's 4 dp height, so its ends are fully round.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Small rounded bar centered in the header
        Box(
            modifier = Modifier
                .size(40.dp, 4.dp)
                .background(PassengerTheme.colors.border, RoundedCornerShape(2.dp))
        )
    }
}
