package model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * How an icon's card is drawn: its corner radius and elevation.
 */
data class CardStyle(val cornerRadius: Dp = 12.dp, val elevation: Dp = 0.dp)
