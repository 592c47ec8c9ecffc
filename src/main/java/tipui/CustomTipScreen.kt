/*
 * Draws the custom tip screen from SetCustomTipViewModel. The title bar, error text and confirm
 * button follow the view model's LiveData. The amount field reads and writes the view model's
 * Compose state directly, and every keystroke goes to onAmountChanged, which also rebuilds the
 * button.
 */
package tipui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.theme.AppDimens
import app.theme.PassengerTheme
import app.tip.ui.TipErrorText
import app.ui.components.ActionButton
import com.belronex.taxis1010.R
import components.showTitleBar
import tipmenu.SetCustomTipViewModel

/** The custom default tip: title bar, the amount field and its confirm button. */
@Composable
fun CustomTipScreen(viewModel: SetCustomTipViewModel) {
    // Both values stay null until prepareScreen sets them, so the title bar and the button are
    // skipped until then.
    val screenState by viewModel.screenState.observeAsState()
    val button by viewModel.confirmButton.observeAsState()
    // This starts hidden and turns on only after a failed save; a later edit does not clear it.
    val error by viewModel.errorVisible.observeAsState(false)
    PassengerTheme.ProvideTheme {
        Column {
            screenState?.let { showTitleBar(it) }
            if (error) TipErrorText()
            // A comma is accepted, so typing 2,50 is read by customTipAmount as 2.5 and enables
            // the button, while 0.5 stays below MIN_TIP and keeps it disabled.
            OutlinedTextField(
                value = viewModel.amountInput.value,
                onValueChange = viewModel::onAmountChanged,
                modifier = Modifier.fillMaxWidth().padding(AppDimens.contentPadding),
                label = { Text(stringResource(R.string.elnoVia_screen_custom_tip_input)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
            button?.let { ActionButton(Modifier.fillMaxWidth().padding(AppDimens.contentPadding), it) }
        }
    }
}
