/*
 * Draws a content field's trailing icon. It uses the model's own icon, with that icon's
 * description and original colours. Otherwise it draws a right chevron with an empty description,
 * tinted with the theme's icon colour.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.belronex.taxis1010.R
import models.ContentField
import theme.Dimens
import theme.LocalAppColors

class TrailingChevronContent(val model: ContentField) {
    @Composable
    operator fun invoke() {
        val icon = model.trailingIcon
        // Padding and size come from the shared dimensions, so every trailing icon takes the same
        // space whichever resource is drawn.
        Icon(
            modifier = Modifier
                .padding(start = Dimens.iconPadding)
                .size(Dimens.iconSize),
            painter = painterResource(model.trailingIcon?.iconRes ?: R.drawable.ic_chevron_right),
            contentDescription = icon?.description.orEmpty(),
            // a custom icon keeps its own colours
            tint = if (icon != null) Color.Unspecified else LocalAppColors.current.icon,
        )
    }
}
