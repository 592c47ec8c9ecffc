package components

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Indeterminate spinner in the theme's primary color.
 */
@Composable
fun LoadingIndicator() {
    CircularProgressIndicator(color = MaterialTheme.colors.primary)
}
