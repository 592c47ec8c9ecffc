/*
 * Builds a full-screen layout in two parts. TwoPane adds the outer padding, the background and a
 * top gap, then hands the rest to ColumnWithContent. ColumnWithContent stacks the top content, a
 * divider-coloured filler and the bottom content.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppDimens
import app.theme.PassengerTheme

/**
 * Full screen column that leaves a small gap at the top and then shows [topContent] and
 * [bottomContent], with the space between the two filled. Without [backgroundColor] the
 * theme's background colour is used.
 */
@Composable
fun TwoPane(
    backgroundColor: Color? = null,
    topContent: @Composable (
        ColumnScope.() -> Unit
    ),
    bottomContent: @Composable (
        ColumnScope.() -> Unit
    )
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .background(backgroundColor ?: MaterialTheme.colors.background)
        .padding(AppDimens.screenPadding)
) {
    // The weights share the height left after padding in the ratio 0.1 to 0.8. For example, with
    // 900 px left, this gap gets 100 px and the content gets 800 px.
    Spacer(modifier = Modifier.weight(0.1f))
    ColumnWithContent(
        modifier = Modifier.weight(0.8f),
        topContent = topContent,
        bottomContent = bottomContent
    )
}

@Composable
fun ColumnWithContent(
    modifier: Modifier = Modifier,
    topContent: @Composable (
        ColumnScope.() -> Unit
    ),
    bottomContent: @Composable (
        ColumnScope.() -> Unit
    )
) = Column(
    modifier = modifier.fillMaxHeight()
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        topContent()
    }

    // Weight 1f makes this filler take all the height that the top and bottom content leave. That
    // pins the bottom content to the bottom of the column and paints the gap in the divider
    // colour.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .background(PassengerTheme.colors.divider)
    )
    bottomContent()
}
