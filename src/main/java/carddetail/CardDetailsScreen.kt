/*
 * Renders the card-details UI from the view model's state flow. It shows a full-screen loading
 * animation, a payment sheet launcher wired to the view model, and a result dialog whenever that
 * dialog's flag is set. Dismissing either dialog clears its flag and then leaves the screen
 * through navigateBack.
 */
package carddetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dialogs.TitledDialog
import app.paymentsheet.PaymentSheetLauncher
import app.theme.ProvideTheme
import app.ui.components.LoadingAnimation
import com.belronex.taxis1010.R
import kotlinx.coroutines.flow.update

@Composable
fun CardDetailsScreen(viewModel: CardDetailsViewModel) {
    // The screen recomposes each time the view model replaces its state, so the flags set in
    // onPaymentSheetResult bring up the matching dialog.
    val viewState by viewModel.viewState.collectAsState()

    ProvideTheme {
        if (viewState.isCardAddedDialogVisible) {
            TitledDialog(
                title = stringResource(R.string.payments_dialog_card_added_title),
                false,
                onDismissRequest = {
                    viewModel.viewState.update { it.copy(isCardAddedDialogVisible = false) }
                    viewModel.navigateBack()
                },
                dialogContent = {
                    Text(stringResource(R.string.payments_dialog_card_added_message))
                }
            )
        }

        if (viewState.isCardAddedFailedVisible) {
            TitledDialog(
                title = stringResource(R.string.payments_dialog_card_added_fail_title),
                false,
                onDismissRequest = {
                    viewModel.viewState.update { it.copy(isCardAddedFailedVisible = false) }
                    viewModel.navigateBack()
                },
                dialogContent = {
                    Text(stringResource(R.string.payments_dialog_card_added_fail_message))
                }
            )
        }

        Box(modifier = Modifier.fillMaxSize()) {

            LoadingAnimation()
        }

        PaymentSheetLauncher(
            onSheetResult = viewModel::onPaymentSheetResult,
            currentClientSecret = viewModel::getCurrentClientSecret
        )
    }
}
