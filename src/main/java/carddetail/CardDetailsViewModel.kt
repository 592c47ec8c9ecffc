/*
 * Turns payment sheet outcomes into dialog flags on a state flow that the screen observes. It also
 * supplies the client secret that the launcher asks for. A completed sheet sets the confirmation
 * flag, while a cancel or a failure sets the failure flag.
 */
package carddetail

import android.app.Application
import app.logging.AppLog
import app.payments.ClientSecretProvider
import app.payments.ClientSecretRepository
import app.util.logTag
import app.util2.StateFlowFactory
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.stripe.android.paymentsheet.PaymentSheetResult
import kotlinx.coroutines.flow.update

abstract class CardDetailsViewModel(
    application: Application,
    clientSecretRepository: ClientSecretRepository,
    val navigateBack: () -> Unit,
) : BaseViewModel(application) {
    /**
     * Held through the narrower provider type, so only getClientSecret is used from the
     * repository.
     */
    private val clientSecretProvider: ClientSecretProvider = clientSecretRepository

    val viewState = StateFlowFactory.create(CardDetailsViewState())

    fun onPaymentSheetResult(result: PaymentSheetResult) {
        when (result) {
            PaymentSheetResult.Completed -> {
                viewState.update { it.copy(isCardAddedDialogVisible = true) }
            }
            // A cancel shows the same failure dialog as an error, but nothing is logged.
            PaymentSheetResult.Canceled -> {
                viewState.update { it.copy(isCardAddedFailedVisible = true) }
            }
            is PaymentSheetResult.Failed -> {
                viewState.update { it.copy(isCardAddedFailedVisible = true) }
                AppLog.error(logTag(), "Adding card failed: ${result.error}")
            }
        }
    }

    suspend fun getCurrentClientSecret(): String {
        // A null secret falls back to an empty string.
        return clientSecretProvider.getClientSecret().orEmpty()
    }
}
