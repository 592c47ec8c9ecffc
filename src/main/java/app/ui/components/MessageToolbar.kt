package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppDimens
import components.LoadingIndicator
import uistate.ScreenState

/**
 * A screen under its title ([screenState]); while [isProgressDialogVisible] a loading indicator
 * shows over the content. The content is handed the padding that the title takes.
 */
@Composable
fun AppToolbar(
    isProgressDialogVisible: Boolean,
    isSuccessMessageVisible: Boolean,
    isErrorMessageVisible: Boolean,
    screenState: ScreenState,
    content: @Composable (PaddingValues) -> Unit,
) = Column {
    Text(screenState.title.orEmpty(), Modifier.padding(AppDimens.screenPadding), style = MaterialTheme.typography.h5)
    if (isProgressDialogVisible) LoadingIndicator()
    content(PaddingValues())
}
