package prebooking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttons.ActionButtonModel
import components.LoadingIndicator

/** The prebooking loading. */
@Composable
fun LoadingStateMessage(loading: Boolean) {
    if (loading) LoadingIndicator()
}

/** Why the prebooking could not be loaded. */
@Composable
fun ErrorStateMessage(message: String?) {
    message?.let { Text(it) }
}

/** The loaded prebooking: its date and time, then its route. */
@Composable
fun LoadedStateMessage(lines: List<String>) {
    lines.forEach { Text(it) }
}

/** The screen's buttons; one with no text is not shown. */
@Composable
fun PrebookingDetailsButtons(modifier: Modifier, primaryButtonModel: ActionButtonModel, secondaryButtonModel: ActionButtonModel, editButtonModel: ActionButtonModel) =
    Column(modifier.fillMaxWidth()) {
        listOf(editButtonModel, primaryButtonModel, secondaryButtonModel).filter { it.buttonText.isNotEmpty() }.forEach {
            Button(onClick = it.action, Modifier.fillMaxWidth()) { Text(it.buttonText) }
        }
    }
