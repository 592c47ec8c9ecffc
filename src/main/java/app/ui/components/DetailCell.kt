/*
 * Draws a cell as its title over its value. The title uses the secondary text colour and the value
 * the primary one, both read from LocalAppColors, with styles the caller can override and an
 * optional divider underneath.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import cells.CellModel
import theme.AppTypography
import theme.LocalAppColors

/** A cell's title over its value, on one line each when [singleLine], with a divider under it when [showDivider]. */
@Composable
fun DetailCell(
    modifier: Modifier = Modifier,
    model: CellModel,
    singleLine: Boolean = false,
    showDivider: Boolean = true,
    titleStyle: TextStyle = AppTypography.regular.caption,
    valueStyle: TextStyle = AppTypography.regular.body,
) {
    // Int.MAX_VALUE lifts the line limit, so by default both texts wrap. With singleLine, each is
    // cut to one line and ends with an ellipsis.
    val maxLines = if (singleLine) 1 else Int.MAX_VALUE
    Column(modifier) {
        Text(model.title, color = LocalAppColors.current.textSecondary, style = titleStyle, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
        // A null value is drawn as empty text, so the cell still has a value line.
        Text(model.value.orEmpty(), color = LocalAppColors.current.textPrimary, style = valueStyle, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
        // The divider sits last in the same Column, so it lies under the value within the cell's
        // own bounds.
        if (showDivider) Divider(color = LocalAppColors.current.divider)
    }
}
