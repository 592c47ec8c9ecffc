/*
 * Draws a static skeleton of three rounded bars that shrink in width, in the theme's divider
 * colour.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import app.theme.PassengerTheme

/**
 * Grey text-line blocks standing in for content that is not there yet.
 */
@Composable
fun PlaceholderView(modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = AppDimens.horizontalPadding)) {
        // Each factor is a share of the padded width, so the bars run full, 80% and 60% across,
        // like the lines of a paragraph.
        listOf(1f, 0.8f, 0.6f).forEach { width ->
            Spacer(
                Modifier
                    .fillMaxWidth(width)
                    .height(16.dp)
                    .background(PassengerTheme.colors.divider, RoundedCornerShape(4.dp))
            )
            // The gap follows every bar, including the last, so the block ends with spacing below
            // it.
            Spacer(Modifier.height(AppDimens.spacingSmall))
        }
    }
}
