/*
 * A single composable wraps Material's circular progress indicator and passes the caller's
 * modifier through unchanged.
 */
package components

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Indeterminate spinner in the theme's primary color.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // The color is read from MaterialTheme at composition, so it follows whichever theme encloses
    // the call.
    CircularProgressIndicator(modifier = modifier, color = MaterialTheme.colors.primary)
}
