package payments

import android.app.Application
import app.payments.ClientSecretRepository
import carddetail.BaseCardDetailsFragment
import carddetail.CardDetailsViewModel

/** The card entry of the add card flow; going back ends the flow. */
class AddCardFlowViewModelKey(application: Application, clientSecretRepository: ClientSecretRepository, navigateBack: () -> Unit) :
    CardDetailsViewModel(application, clientSecretRepository, navigateBack)

typealias ManagePaymentMethodsAddCardViewModelKey = addcard.ManagePaymentMethodsAddCardViewModel

/** The card entry pages of the payment flows under the names that they import. */
typealias AddCardFlowBaseFragment<T> = BaseCardDetailsFragment<T>

typealias ManagePaymentMethodsBaseFragment<T> = BaseCardDetailsFragment<T>
