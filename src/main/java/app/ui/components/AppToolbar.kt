/*
 * Lays out a screen header column with a top gap, the Toolbar, a regular gap, and then one body
 * chosen by three flags. The column is filled with colors, or with the theme surface when colors
 * is null. The caller's modifier is chained after that background.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.belronex.taxis1010.R
import components.LoadingIndicator
import app.model.ScreenState as ToolbarModel
import theme.Dimens

@Composable
fun AppToolbar(
    modifier: Modifier = Modifier,
    isFirst: Boolean,
    isSecond: Boolean,
    isThird: Boolean,
    toolbar: ToolbarModel,
    colors: Color? = null,
    elevation: Dp = Dimens.spacingRegular,
    content: @Composable () -> Unit
) = Column(
    modifier = Modifier
        .background(
            color = colors ?: MaterialTheme.colors.surface
        )
        .then(modifier)
) {

    Spacer(modifier = Modifier.height(Dimens.spacingTop))

    // The toolbar model is copied with the same colors value, so a null colors also reaches
    // Toolbar as a null backgroundColor.
    Toolbar(
        toolbar = toolbar.copy(backgroundColor = colors),
        elevation = elevation
    )

    Spacer(modifier = Modifier.height(Dimens.spacingRegular))

    // Branch order settles ties: isFirst wins over isThird, which wins over isSecond. So with
    // isThird and isSecond both true, only the placeholder shows, and with all three false nothing
    // follows the toolbar.
    when {

        isFirst -> LoadingIndicator(
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.padding_large))
                .align(Alignment.CenterHorizontally)
        )

        isThird -> PlaceholderView(
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        isSecond -> content()

        else -> Unit
    }
}
