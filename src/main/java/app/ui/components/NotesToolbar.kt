package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.AppDimens
import components.LoadingIndicator
import screenstate.ScreenState

/**
 * A screen under its title bar ([screenState]: back button, title, action); the action is enabled
 * while [isSaveEnabled] holds, the button's own verdict agrees and nothing is submitting, and a
 * loading indicator shows in place of the content while [isLoading].
 */
@Composable
fun AppToolbar(
    isLoading: Boolean,
    isSaveEnabled: Boolean,
    isSubmitting: Boolean,
    screenState: ScreenState,
    content: @Composable () -> Unit,
) = Column {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        screenState.navigationIcon?.let { button ->
            IconButton(onClick = button.onClick) { Icon(painterResource(button.icon), contentDescription = null) }
        }
        Text(screenState.title.orEmpty(), Modifier.weight(1f).padding(AppDimens.screenPadding), style = MaterialTheme.typography.h6)
        screenState.actionButton?.let { action ->
            TextButton(onClick = action.onClick, enabled = isSaveEnabled && action.isEnabled && !isSubmitting) { Text(action.text) }
        }
    }
    if (isLoading) LoadingIndicator() else content()
}

/**
 * A screen's [content] under the title bar of [screenState] (an empty one while it is null), a loading indicator
 * in its place while [isLoading]; the bar's back and close buttons are [screenState]'s navigation icon.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun showToolbar(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    showBackButton: Boolean,
    showCloseButton: Boolean,
    screenState: ScreenState?,
    content: @Composable () -> Unit,
) = Column(modifier) {
    AppToolbar(isLoading = isLoading, isSaveEnabled = true, isSubmitting = false, screenState = screenState ?: ScreenState(), content = content)
}
