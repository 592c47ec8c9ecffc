package theme

import androidx.compose.ui.unit.dp
import app.theme.AppDimens

/**
 * Component sizes by role, taken from the app's size values (AppDimens) so screens that name them
 * here and there stay in step.
 */
object Dimens {
    // Spacing
    val spacingTop = AppDimens.dimen11.dp
    val spacingRegular = AppDimens.dimen12.dp
    val textSpacing = AppDimens.dimen10.dp
    val itemSpacing = AppDimens.dimen11.dp
    val listSpacing = AppDimens.dimen11.dp
    val sectionSpacing = AppDimens.dimen14.dp
    val contentSpacing = AppDimens.dimen11.dp
    val viaSpacing = AppDimens.dimen11.dp
    val screenPadding = AppDimens.spacing
    val contentPadding = AppDimens.spacing

    // Cells and cards
    val cellPadding = AppDimens.dimen12.dp
    val cellSpacing = AppDimens.dimen61.dp
    val markerEndPadding = AppDimens.dimen11.dp
    val cardCornerRadius = AppDimens.dimen11.dp
    val cardHorizontalPadding = AppDimens.dimen12.dp
    val cardVerticalPadding = AppDimens.dimen61.dp
    val detailsStartPadding = AppDimens.dimen12.dp
    val offerItemsHorizontalPadding = AppDimens.dimen12.dp
    val prebookingButtonSpacing = AppDimens.dimen11.dp
    val prebookingButtonTextPadding = AppDimens.dimen10.dp
    val dashedLineWidth = AppDimens.dimen58.dp

    // Icons and corners
    val iconSize = AppDimens.dimen14.dp
    val iconPadding = AppDimens.dimen10.dp
    val iconVerticalPadding = AppDimens.dimen10.dp
    val length24 = AppDimens.dimen14.dp
    val cornerRadius = AppDimens.dimen11.dp
    val cornerSmall = AppDimens.dimen10.dp
    val badgeCornerRadius = AppDimens.dimen10.dp
}
