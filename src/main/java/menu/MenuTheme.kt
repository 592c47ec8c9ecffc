package menu

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import app.theme.PassengerAppColors
import app.theme.PassengerAppTypographyDefaults

// The spacing, colours and text styles that the menu drawer is laid out with.

internal val AppDimens.spacingTiny: Dp get() = 4.dp

internal val AppDimens.spacingMedium: Dp get() = 12.dp

internal val AppDimens.spacingDefault: Dp get() = 16.dp

internal val AppDimens.spacingLarge: Dp get() = 24.dp

internal val AppDimens.iconSizeDefault: Dp get() = 24.dp

internal val PassengerAppColors.divider: Color get() = slate3Color

internal val PassengerAppColors.msg: Color get() = onSurfaceColorColor

internal val PassengerAppColors.surface: Color get() = surfaceColor

internal val PassengerAppTypographyDefaults.typography: Typography
    @Composable get() = MaterialTheme.typography
