package managepaymentsui

import analytics.AnalyticsTracker
import android.app.Application
import com.belronex.core.domain.model.payment.DomainCard
import configuration.ConfigurationRepository
import loadpayments.PaymentMethodsUseCase
import paymentmethodlist.PaymentMethodListViewModel
import selectpayment.SelectPaymentMethodUseCase

/**
 * The list of the manage payment methods flow: a click makes a method the default one, the add
 * card row opens the card entry, a card's actions open its actions sheet, and back leaves the flow.
 */
class ManagePaymentMethodsViewModel(
    application: Application,
    paymentMethodsUseCase: PaymentMethodsUseCase,
    selectPaymentMethodUseCase: SelectPaymentMethodUseCase,
    analyticsTracker: AnalyticsTracker,
    onAddCardRequested: () -> Unit,
    onDismiss: () -> Unit,
    onCardSelected: (DomainCard) -> Unit,
    configurationRepository: ConfigurationRepository,
) : PaymentMethodListViewModel(
    application, paymentMethodsUseCase, selectPaymentMethodUseCase, analyticsTracker,
    onSelectionError = {}, onSelectionDone = onDismiss, onAddCardRequested = onAddCardRequested,
    onCardSelected = onCardSelected, configurationRepository = configurationRepository,
) {
    override fun refreshUi() {}

    override fun showLoading() = showLoading(1)

    override fun hideLoading() = showLoading(-1)

    override fun openBookingScreen() {}

    override fun hasDefaultPaymentMethod(): Boolean = selectedPaymentMethod != null

    override fun requestDismiss() = onSelectionDone()
}
