/*
 * Wraps content so that, when enabled, an end-to-start swipe is reported through onSwipe, and the
 * swipe state is then replaced with a fresh undismissed one. When disabled, the content is shown
 * with no swipe handling, but the effect still reports the state.
 */
package app.ui.components

import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeToDelete(enabled: Boolean, onSwipe: (Boolean) -> Unit, content: @Composable () -> Unit) {
    val resetState = remember { mutableStateOf(DismissState(initialValue = DismissValue.Default)) }
    val currentValue = resetState.value.currentValue
    // Runs on the first composition and on every change of currentValue. The first run reports
    // false. After a swipe, it reports true, then swaps in a Default state, which changes the key
    // again and reports false.
    LaunchedEffect(currentValue) { onSwipe.invoke(resetState.value.currentValue != DismissValue.Default); resetState.value = DismissState(initialValue = DismissValue.Default) }
    if (enabled) {
        SwipeToDismiss(state = resetState.value, directions = setOf(DismissDirection.EndToStart), background = {}, dismissContent = {
            content.invoke()
        })
    } else {
        content.invoke()
    }
}
