/*
 * Shows a section label from a TextValue in a given colour.
 */
package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.text.TextValue

/**
 * A section label.
 */
@Composable
fun AppLabel(text: TextValue, color: Color) {
    // When the TextValue has a content description, it is set on the text's semantics for
    // accessibility services. Without one, a plain Modifier keeps the default reading.
    Text(
        text = text.text,
        color = color,
        modifier = text.contentDescription?.let { description -> Modifier.semantics { contentDescription = description } } ?: Modifier,
    )
}
