/*
 * Lays out a full-width, vertically centered row of icon and text slots supplied by the caller,
 * clickable as a whole only when a handler is given.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * A list row of an icon and a text, [spacing] apart; the whole row takes [onClick], when given.
 */
@Composable
fun ItemIcon(
    modifier: Modifier = Modifier,
    icon: @Composable (Modifier) -> Unit,
    text: @Composable (Modifier) -> Unit,
    spacing: Dp,
    onClick: (() -> Unit)?,
) {
    // With onClick null the row gets no clickable modifier, so it takes no taps and shows no
    // ripple.
    Row(
        modifier = modifier.fillMaxWidth().let { row -> onClick?.let { row.clickable(onClick = it) } ?: row },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon(Modifier)
        Spacer(modifier = Modifier.width(spacing))
        // Only the text gets weight(1f), so it fills the width left after the icon and spacer, and
        // long text wraps there instead of pushing the icon out.
        text(Modifier.weight(1f))
    }
}
