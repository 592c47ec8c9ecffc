package tipcontent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.tipping.TipOption
import app.tipping.TipPostTripScreenState
import app.tipping.input.CustomTipInputDialog
import com.belronex.taxis1010.R

/** The screen's title with a close button. */
@Composable
fun TipHeader(modifier: Modifier, title: String, onClose: () -> Unit) {
    Row {
        Text(title)
        TextButton(onClick = onClose, modifier = modifier) { Text(stringResource(R.string.ride_summary_close)) }
    }
}

/**
 * The tip for the driver: a press on a preset, or the amount typed in the custom tip dialog, is
 * reported as text through [onTipAmountChange]; then the amount chosen and the card it is paid with.
 */
@Composable
fun TipSelection(
    driverName: String,
    driverImageUrl: String?,
    tipsList: List<TipOption>?,
    currentTipAmount: String,
    cardIcon: Int?,
    cardName: String,
    bankStatementText: String?,
    onTipAmountChange: (String) -> Unit,
    onLearnMore: () -> Unit,
) {
    var isInputShown by remember { mutableStateOf(false) }
    Column {
        Text(stringResource(R.string.ride_summary_tip_driver))
        Text(driverName.ifEmpty { stringResource(R.string.ride_summary_driver) })
        Row {
            tipsList?.forEach { option ->
                if (option.selected) Button(onClick = { onTipAmountChange(option.label) }) { Text(option.label) }
                else OutlinedButton(onClick = { onTipAmountChange(option.label) }) { Text(option.label) }
            }
        }
        TextButton(onClick = { isInputShown = true }) { Text(stringResource(R.string.ride_summary_custom_tip)) }
        if (currentTipAmount.isNotEmpty()) Text(currentTipAmount)
        Text(cardName)
        bankStatementText?.let { Text(it) }
        TextButton(onClick = onLearnMore) { Text(stringResource(R.string.ride_summary_learn_more)) }
    }
    if (isInputShown) {
        CustomTipInputDialog(
            value = "",
            setShowDialog = { isInputShown = it },
            setValue = {
                isInputShown = false
                onTipAmountChange(it)
            },
        )
    }
}

/** After a trip that takes no tip: the trip is complete, with the amount already given, if any. */
@Composable
fun TipNotAllowedContent(
    modifier: Modifier,
    state: TipPostTripScreenState,
    onTipSelected: (TipOption) -> Unit,
    onTipAmountChange: (String) -> Unit,
) {
    Column(modifier) {
        Text(stringResource(R.string.ride_summary_trip_complete))
        if (state.currentTipAmount.isNotEmpty()) Text(state.currentTipAmount)
    }
}
