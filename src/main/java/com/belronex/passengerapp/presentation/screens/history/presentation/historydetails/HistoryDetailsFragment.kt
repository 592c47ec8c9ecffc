/*
 * Shows booking history details in a Compose screen. Its view model lives in the activity's store,
 * so its state persists across instances of this fragment. Once the view exists, it reads the
 * booking id from the navigation arguments and resets the view model before loading. Each resume
 * is passed on to the view model.
 */
package com.belronex.passengerapp.presentation.screens.history.presentation.historydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.navArgs
import ar.HistoryDetailsFragmentArgs
import ar.HistoryDetailsScreen
import ar.ViewModelFragment
import app.history.HistoryDetailsViewModel
import app.history.LoadState

class HistoryDetailsFragment(

) : ViewModelFragment<HistoryDetailsViewModel>(HistoryDetailsViewModel::class.java) {

    // The view model is shared with the host activity.
    override fun provideViewModelStore(): ViewModelStore = requireActivity().viewModelStore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called only for the base class's side effects; the view it returns is discarded in
        // favour of the ComposeView below.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                HistoryDetailsScreen(viewModel = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navArgs: HistoryDetailsFragmentArgs by navArgs()
        val bookingId = navArgs.bookingId
        // Clearing errors first matters because the activity-scoped view model can still hold
        // errors from an earlier visit.
        viewModel.clearErrorHandling(null)
        if (bookingId != null) {
            viewModel.setLoadState(LoadState.LOADING)
            // Posting null hides any previously loaded booking while the new one loads; postValue
            // delivers it asynchronously.
            viewModel.mutableBookingLiveData.postValue(null)
            viewModel.loadBookingDetails(bookingId)
        } else {
            // Without an id there is nothing to load, so the screen goes straight to the error
            // state.
            viewModel.setLoadState(LoadState.ERROR)
        }
    }
}
