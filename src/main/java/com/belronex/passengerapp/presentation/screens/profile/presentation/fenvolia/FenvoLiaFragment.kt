/*
 * Shows the FenvoLia screen in a Compose view, using the FenvoLiaViewModel that the base fragment
 * provides. Each time the view is created, the fragment launches FetchLanguagesJob on the IO
 * dispatcher in the view model's scope. Each resume then asks the view model to refresh.
 */
package com.belronex.passengerapp.presentation.screens.profile.presentation.fenvolia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import fenvolia.BaseFragment
import fenvolia.FetchLanguagesJob
import fenvolia.FenvoLiaScreen
import fenvolia.FenvoLiaViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FenvoLiaFragment :
    BaseFragment<FenvoLiaViewModel>(FenvoLiaViewModel::class.java) {
    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns where the view was kept and onCreateView
        // did not run again.
        viewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val model = viewModel
        // starts the view model's background job
        model.viewModelScope.launch(Dispatchers.IO, block = FetchLanguagesJob(model, null))
        // The job belongs to viewModelScope, not to the view, so it outlives view recreation and
        // is cancelled only when the view model is cleared.
        return ComposeView(requireContext()).apply {
            setContent {
                FenvoLiaScreen(viewModel = viewModel)
            }
        }
    }
}
