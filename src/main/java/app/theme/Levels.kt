package app.theme

import androidx.compose.ui.unit.dp

/** Spacing steps of the pairing screen. */
val Level2 = 16.dp

val Level4 = 32.dp

/** The theme's colours, under the name the pairing screen reads them by. */
val LocalColors = LocalPassengerColors

/** The theme's colours, under the name the favourite edit page reads them by. */
val PassengerAppThemeColors = LocalPassengerColors
