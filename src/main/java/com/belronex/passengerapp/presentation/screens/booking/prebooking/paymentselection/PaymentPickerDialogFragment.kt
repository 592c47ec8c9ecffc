/*
 * Shows the booking's payment picker as Compose content in a bottom sheet and applies the method
 * the passenger taps. Creating the view starts a load, then the content redraws from the view
 * model's `state` and `selected` flows as a title followed by a loading animation, a retryable
 * error or one radio row per method. A tap goes to `onPicked`, which stores the pick in this
 * sheet's view model and the session, reloads the activity's offer view model, moves the offer on,
 * and only then dismisses the sheet.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking.paymentselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.actions.OnPaymentMethodSelectedRef
import app.booking.offer.OfferViewModelImpl
import app.theme.PassengerTheme
import app.ui.components.LoadingAnimation
import app.util2.getTitle
import app.util2.isBusiness
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.base.BaseBottomSheetFragment
import com.belronex.taxis1010.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paymentmodel.PaymentMethod
import payment.picker.TipOption
import selectpayment.SelectPaymentMethodUseCase

/**
 * The booking's payment picker, which the offer's payment row opens: the methods that
 * [PaymentPickerDialogViewModel] lists. The one tapped becomes the passenger's payment method,
 * which the offer shows and books with.
 */
class PaymentPickerDialogFragment : BaseBottomSheetFragment<PaymentPickerDialogViewModel>(PaymentPickerDialogViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each new view starts a load that shows the loading state, so a recreated sheet fetches
        // the methods again.
        viewModel.refresh(true)
        return ComposeView(requireContext()).apply {
            setContent {
                // Both flows are collected as Compose state, so any change to the load or the pick
                // redraws the list.
                val state by viewModel.state.collectAsState()
                val selected by viewModel.selected.collectAsState()
                PassengerTheme {
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(stringResource(R.string.payment_method_selector_title))
                        when (state.loadingState) {
                            TipOption.Loading -> LoadingAnimation()
                            // Tapping the error text retries with the loading state shown again.
                            TipOption.Error -> Text(stringResource(R.string.generic_error_message), Modifier.clickable { viewModel.refresh(true) })
                            TipOption.Content -> state.paymentMethods.forEach { method ->
                                Row(Modifier.fillMaxWidth().clickable { onPicked(method) }, verticalAlignment = Alignment.CenterVertically) {
                                    // The radio is checked by matching ids, so a method object
                                    // that differs from `selected` but has the same id still shows
                                    // as picked; with nothing selected, no row is checked.
                                    RadioButton(selected = method.id == selected?.id, onClick = { onPicked(method) })
                                    // Google Pay is the view model's own object and has no title
                                    // of its own, so its label comes from a string resource. Every
                                    // other method supplies its title from the context.
                                    Text(if (method == PaymentPickerDialogViewModel.GooglePay) stringResource(R.string.payment_method_google_pay) else method.getTitle(context))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The view model is updated before the sheet is dismissed, so the radio reflects the pick
     * until the sheet closes.
     */
    private fun onPicked(method: PaymentMethod) {
        val activity = requireActivity()
        val app = activity.application as PassengerAppApplication
        viewModel.onMethodSelected(method)
        SelectPaymentMethodUseCase(app.sessionManager).execute(method)
        // The offer view model comes from the activity's store, so this is the instance that other
        // screens asking the activity's store receive.
        val offer = ViewModelProvider(activity, app.viewModelFactory(OfferViewModelImpl::class.java, activity))[OfferViewModelImpl::class.java]
        // The reload runs on IO in the offer's scope rather than this sheet's, so it goes on after
        // the dismissal below. The next step does not wait for it.
        offer.viewModelScope.launch(Dispatchers.IO) { offer.loadOffer() }
        // A business method goes on once the passenger acknowledges the offer's notice.
        if (method.isBusiness()) offer.businessPaymentNoticeLiveData.postValue(true) else OnPaymentMethodSelectedRef(offer)()
        dismiss()
    }
}
