package app.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.belronex.taxis1010.R

/** A dialog with [title] and [dialogContent], closed by its OK button or, when [dismissible], by back or a tap outside. */
@Composable
fun TitledDialog(title: String, dismissible: Boolean, onDismissRequest: () -> Unit, dialogContent: @Composable () -> Unit) =
    AlertDialog(
        onDismissRequest = { if (dismissible) onDismissRequest() },
        title = { Text(title) },
        text = dialogContent,
        confirmButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.generic_confirm)) } },
        properties = DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible),
    )
