/*
 * Draws a title at 34 sp in the theme's text colour. When a description resource is given, it adds
 * a line below the title in the secondary text colour.
 */
package app.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.theme.AppDimens
import app.theme.PassengerTheme

@Composable
fun showHeader(@StringRes title: Int, @StringRes description: Int? = null) = Column {
    Text(
        text = stringResource(id = title),
        color = PassengerTheme.colors.text,
        style = PassengerTheme.typography.caption1.copy(fontSize = 34.sp)
    )
    // The small gap is added even when description is null, so a header with only a title still
    // ends with this space.
    Spacer(modifier = Modifier.height(height = AppDimens.spacingSmall))
    description?.let {
        Text(
            text = stringResource(id = description),
            color = PassengerTheme.colors.secondaryText,
            style = PassengerTheme.typography.bodyText
        )
    }
}
