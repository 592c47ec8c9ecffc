package app.dialogs

import androidx.compose.runtime.Composable

/**
 * [dialogs.BottomSheetDialog] for callers that pass the flag setter of the dialog: a dismiss sets it
 * to false.
 */
@Composable
fun BottomSheetDialog(setShowDialog: (Boolean) -> Unit, content: @Composable () -> Unit) =
    dialogs.BottomSheetDialog(onDismissRequest = { setShowDialog(false) }, content = content)
