package modifiers

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sizes the app logo on the onboarding screens.
 */
fun Modifier.logoModifier(): Modifier = size(120.dp)
