/*
 * Hosts the offer step of a booking: a data-bound layout whose Compose area renders OfferScreen
 * from an offer view model kept in the activity's view model store. onCreateView connects LiveData
 * events between that view model and bookingViewModel. onViewCreated sets the card layout mode and
 * starts four IO fetches that run independently. onActivityResult turns a payment-sheet result
 * into a payment request or clears the book button's loading flag, and duplicate-booking events
 * open a yes/no dialog whose answers go back to the reported booking.
 */
package com.belronex.passengerapp.presentation.screens.booking.offerscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import cardlayout.CardLayoutMode
import com.google.android.gms.wallet.PaymentData
import com.belronex.taxis1010.R
import databinding.FragmentOfferBinding
import dialog.OptionalDialog
import events.ButtonStateObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import offer.OfferBaseFragment
import app.booking.offer.OfferScreen
import app.booking.offer.OfferViewModelImpl
import app.booking.offer.fetchDate

class OfferFragment : OfferBaseFragment<OfferViewModelImpl>(OfferViewModelImpl::class.java) {

    /**
     * Using the activity's store means the view model outlives this fragment's recreation and is
     * shared with anything else that uses the same store and class.
     */
    override fun provideViewModelStore() = requireActivity().viewModelStore

    /**
     * Reads the value set to WRAP in onViewCreated. If read before then, it returns whatever the
     * view model held before.
     */
    override fun getLayoutMode() = viewModel.cardLayoutMode

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is ignored; it is called only for its side effects, and the binding root
        // is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return FragmentOfferBinding.inflate(inflater, container, false).apply {
            // Needed so data-binding expressions in the layout can observe LiveData with the
            // view's lifecycle.
            lifecycleOwner = viewLifecycleOwner

            // getContentIfNotHandled returns null after the first read, so an event already
            // handled is not acted on again when observers are re-attached, for example on view
            // recreation.
            viewModel.navigationLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    // refresh runs before initialize on a navigation event. A back-navigation
                    // event below only refreshes.
                    bookingViewModel.refresh()
                    bookingViewModel.initialize()
                }
            }
            viewModel.navigateBackLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    bookingViewModel.refresh()
                }
            }
            viewModel.buttonStateLiveData.observe(viewLifecycleOwner, ButtonStateObserver())

            // The field type is read on the main thread before the launch, so the coroutine works
            // on a fixed value and not on the event object.
            bookingViewModel.addressFieldLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { markerData ->
                    val offerViewModel = viewModel
                    val addressFieldType = markerData.addressFieldType
                    offerViewModel.viewModelScope.launch(Dispatchers.IO) {
                        offerViewModel.requestAddressChange(addressFieldType)
                    }
                }
            }
            // Called after all observers are registered, so events it produces reach them. It runs
            // again on every view recreation.
            bookingViewModel.initialize()
            composeView.setContent {
                OfferScreen(
                    viewModel = viewModel,
                    onRefresh = { bookingViewModel.refresh() }
                )
            }
        }.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Result of the Google Pay payment sheet
            555 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        data?.let {
                            // If the intent holds no payment data, getFromIntent yields null and
                            // no request is made.
                            PaymentData.getFromIntent(it)?.let { paymentData ->
                                val offerViewModel = viewModel
                                // The JSON string is built before the IO launch, so only the
                                // string is passed into the coroutine.
                                val paymentJson = paymentData.toJson()
                                offerViewModel.viewModelScope.launch(Dispatchers.IO) {
                                    offerViewModel.requestGooglePayPayment(paymentJson)
                                }
                            }
                        }
                    }
                    else -> {
                        // postValue lets the button stop loading after the user closes the sheet or
                        // it fails; if there is no current state, null is posted.
                        viewModel.bookButtonLiveData.postValue(
                            viewModel.bookButtonLiveData.value?.copy(
                                isLoading = false
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the server's validation message when present, otherwise the built-in prebook message;
        // both dialogs offer the same accept and cancel actions.
        viewModel.duplicateBookingLiveData.observe(viewLifecycleOwner) { bookingInfo ->
            bookingInfo?.let { duplicateBooking ->
                duplicateBooking.validationError?.run {
                    // Here `message` is the validation error's own message; the fallback dialog
                    // below uses a string resource instead.
                    OptionalDialog(context = context,
                        titleRes = R.string.duplicated_prebook_not_acknowledged_error_description_title,
                        message = message,
                        positiveRes = R.string.dialog_button_yes,
                        onPositive = { duplicateBooking.acceptDuplicatedTrip() },
                        negativeRes = R.string.dialog_button_no,
                        onNegative = { duplicateBooking.cancelOrder() })
                        .show()
                } ?: run {
                    OptionalDialog(context = context,
                        titleRes = R.string.duplicated_prebook_not_acknowledged_error_description_title,
                        messageRes = R.string.duplicated_prebook_not_acknowledged_error_description,
                        positiveRes = R.string.dialog_button_yes,
                        onPositive = { duplicateBooking.acceptDuplicatedTrip() },
                        negativeRes = R.string.dialog_button_no,
                        onNegative = { duplicateBooking.cancelOrder() })
                        .show()
                }
            }
        }
        val offerViewModel = viewModel
        // Set before any fetch starts, so getLayoutMode returns WRAP from then on.
        offerViewModel.cardLayoutMode = CardLayoutMode.WRAP
        offerViewModel.viewModelScope.launch(Dispatchers.IO) {
            offerViewModel.fetchPrimaryData()
        }.invokeOnCompletion { offerViewModel.onPrimaryDataFetched(it) }
        // These fetches are launched one after another but run at the same time. Nothing orders
        // their completion with respect to each other or to fetchPrimaryData.
        offerViewModel.viewModelScope.launch(Dispatchers.IO) {
            offerViewModel.fetchConfig()
        }
        offerViewModel.viewModelScope.launch(Dispatchers.IO) {
            offerViewModel.fetchDate()
        }
        // Launched right away, without waiting for the fetches above to finish.
        offerViewModel.viewModelScope.launch(Dispatchers.IO) {
            offerViewModel.loadOffer()
        }
    }

}
