package creditcards.actions

import androidx.lifecycle.ViewModelStore
import app.creditcard.CreditCardActionsBaseBottomSheetFragment
import app.creditcard.CreditCardActionsViewModel

/**
 * The card actions sheet as the offer, delivery and pairing screens open it: the same sheet, with
 * its view model kept where [provideViewModelStore] says.
 */
abstract class HostCreditCardActionsBaseFragment<T : CreditCardActionsViewModel>(viewModelClass: Class<T>) :
    CreditCardActionsBaseBottomSheetFragment<T>(viewModelClass) {

    fun viewModel(): T = viewModel

    open fun provideViewModelStore(): ViewModelStore = viewModelStore

    final override fun viewModelStoreForViewModel() = provideViewModelStore()
}

typealias OfferCreditCardActionsBaseFragment<T> = HostCreditCardActionsBaseFragment<T>

typealias DeliveryCreditCardActionsBaseFragment<T> = HostCreditCardActionsBaseFragment<T>

typealias PairingCreditCardActionsBaseFragment<T> = HostCreditCardActionsBaseFragment<T>

typealias OfferCreditCardActionsArgs = OfferCreditCardActionsBottomSheetFragmentArgs

typealias DeliveryCreditCardActionsArgs = DeliveryCreditCardActionsBottomSheetFragmentArgs

typealias PairingCreditCardActionsArgs = PairingCreditCardActionsBottomSheetFragmentArgs
