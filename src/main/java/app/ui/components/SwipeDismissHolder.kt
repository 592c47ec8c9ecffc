/*
 * A shared row-scoped composable lambda that draws nothing.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object SwipeDismissHolder {
    val swipeDismissContent: @Composable RowScope.() -> Unit = {}
}
