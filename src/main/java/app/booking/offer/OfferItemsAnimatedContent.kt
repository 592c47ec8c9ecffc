/*
 * Composable content for an animated visibility block that lists the offer items with the theme's
 * horizontal padding; it uses no member of the receiving AnimatedVisibilityScope.
 */
package app.booking.offer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ListItems
import app.theme.Dimens
import widget.ListItemModel

@Composable
fun AnimatedVisibilityScope.OfferItemsAnimatedContent(items: List<ListItemModel>) {
    ListItems(Modifier.padding(horizontal = Dimens.offerItemsHorizontalPadding), items)
}
