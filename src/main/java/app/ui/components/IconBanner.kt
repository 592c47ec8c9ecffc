/*
 * Provides two loading indicators: a circular progress spinner whose size and stroke come from
 * AppDimens, and a full-width padded box that centres a LoadingAnimation call with a tint that
 * defaults to the primary colour.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppDimens

@Composable
fun showIcon(modifier: Modifier = Modifier) {
    // The onPrimary colour contrasts with primary-coloured surfaces behind the spinner.
    CircularProgressIndicator(
        modifier = modifier.size(AppDimens.progressIndicatorSize),
        color = MaterialTheme.colors.onPrimary,
        strokeWidth = AppDimens.progressIndicatorStrokeWidth
    )
}

@Composable
fun showLabeledIcon(
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colors.primary
) {
    // The caller's modifier comes first, then fillMaxWidth and padding, so the box always spans
    // the available width.
    Box(
        modifier = modifier.fillMaxWidth().padding(AppDimens.loadingPadding),
        contentAlignment = Alignment.Center
    ) {
        // The 16.dp is handed to LoadingAnimation unchanged.
        LoadingAnimation(tint, 16.dp)
    }
}
