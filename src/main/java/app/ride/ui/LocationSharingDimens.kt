package app.ride.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppDimens

// The gaps of the location-sharing sheet.

/** Space above and below the divider under the sheet's title. */
internal val AppDimens.dividerSpacing: Dp get() = 16.dp

/** Space before each of the sheet's buttons. */
internal val AppDimens.buttonSpacing: Dp get() = 12.dp
