package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/** A view model's state flow as Compose state: the screen recomposes with each value. */
@Composable
fun <T> StateFlow<T>.collectAsViewModelState(): State<T> = collectAsState()
