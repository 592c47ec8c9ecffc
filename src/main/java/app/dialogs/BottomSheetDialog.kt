package app.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * [dialogs.BottomSheetDialog] in a window of its own over the screen, for callers that pass the flag
 * setter of the dialog: a dismiss sets it to false.
 */
@Composable
fun BottomSheetDialog(setShowDialog: (Boolean) -> Unit, content: @Composable () -> Unit) =
    Dialog(onDismissRequest = { setShowDialog(false) }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        dialogs.BottomSheetDialog(onDismissRequest = { setShowDialog(false) }, content = content)
    }
