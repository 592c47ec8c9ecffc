package app.ui.components

import androidx.compose.runtime.Composable
import app.model.ScreenState
import androidx.compose.ui.Modifier

/** A screen's title bar: its navigation button and title. */
@Composable
fun TitleBar(state: ScreenState) = showTitleBar(state)

/** The full-width action button of a screen's foot. */
@Composable
fun ButtonFull(modifier: Modifier = Modifier, model: ActionButtonModel) = ActionButton(modifier = modifier, model = model)

/** A spinner within the content, where a part of the screen is still loading. */
@Composable
fun InlineLoadingIndicator(modifier: Modifier = Modifier) = components.LoadingIndicator(modifier)
