package addcard

import android.app.Application
import app.payments.ClientSecretRepository
import carddetail.CardDetailsViewModel

/** The card entry of the manage payment methods flow; going back returns to the list. */
class ManagePaymentMethodsAddCardViewModel(application: Application, clientSecretRepository: ClientSecretRepository, navigateBack: () -> Unit) :
    CardDetailsViewModel(application, clientSecretRepository, navigateBack)
