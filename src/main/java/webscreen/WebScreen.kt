package webscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import components.showTitleBar
import uistate.ScreenState

/**
 * The web page under its title bar, with a progress indicator over it while it loads. The title
 * bar's icon does what its click says, or [onBack] when it says nothing.
 */
@Composable
fun WebScreen(viewModel: WebViewModel, page: (@Composable () -> Unit)?, onBack: () -> Unit) {
    val screenState by viewModel.screenState.observeAsState(ScreenState())
    val state by viewModel.state.observeAsState()
    Column {
        showTitleBar(
            screenstate.ScreenState(
                title = screenState.title,
                leftIcon = screenState.navigationIcon?.let { it.copy(onClick = it.onClick ?: onBack) },
            )
        )
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            page?.invoke()
            if (state == WebViewModel.LOADING) CircularProgressIndicator()
        }
    }
}
