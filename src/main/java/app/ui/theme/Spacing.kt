package app.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Inset of a panel's content from its edges.
 */
val contentPadding = 16.dp

/**
 * Gap between stacked elements inside a panel.
 */
val elementsSpacing = 8.dp
