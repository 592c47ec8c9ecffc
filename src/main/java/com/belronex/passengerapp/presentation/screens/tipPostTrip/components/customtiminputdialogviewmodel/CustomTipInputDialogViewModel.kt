/*
 * Holds the custom tip input dialog's screen state. It starts with an empty currency code and
 * fills it in once the configuration repository returns one on a background coroutine.
 */
package com.belronex.passengerapp.presentation.screens.tipPostTrip.components.customtiminputdialogviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import configuration.ConfigurationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.tipping.input.ScreenState

class CustomTipInputDialogViewModel(
    configurationRepository: ConfigurationRepository
) : ViewModel() {

    val uiState = MutableStateFlow(
        ScreenState(
            currencyCode = ""
        )
    )

    init {
        // Runs on Dispatchers.IO in viewModelScope, so the lookup is cancelled if the view model
        // is cleared first. Until it finishes, observers see the empty code.
        viewModelScope.launch(Dispatchers.IO) {
            val currencyCode = configurationRepository.getCurrencyCode()
            uiState.update {
                it.copy(currencyCode = currencyCode)
            }
        }
    }
}
