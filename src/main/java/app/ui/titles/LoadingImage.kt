package app.ui.titles

import androidx.compose.runtime.Composable

/**
 * The loading screens' image: the rotating settings icon.
 */
@Composable
fun LoadingImage() = RotatingSettingsIcon()
