/*
 * Holds a Material Shapes set that gives small and medium components 4dp rounded corners and large
 * ones square corners.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object DefaultTextStyles {
    val defaultTextStyle =
        Shapes(
            small = RoundedCornerShape(4.dp),
            medium = RoundedCornerShape(4.dp),
            large = RoundedCornerShape(0.dp),
        )
}
