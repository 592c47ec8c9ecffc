package tipdialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belronex.taxis1010.R

/** How tips work: [text], or the app's own explanation when it is empty. */
@Composable
fun TipInfoDialog(text: String, onDismiss: (Boolean) -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = { onDismiss(false) },
        text = { Text(text.ifEmpty { stringResource(R.string.ride_summary_tip_info) }) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.generic_menu_ok)) } },
    )
}
