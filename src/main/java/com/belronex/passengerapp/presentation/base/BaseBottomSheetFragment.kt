package com.belronex.passengerapp.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.belronex.passengerapp.PassengerAppApplication
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose view model of [modelClass] is built by the app's object graph.
 */
abstract class BaseBottomSheetFragment<T : ViewModel>(private val modelClass: Class<T>) : BottomSheetDialogFragment() {

    val viewModel: T by lazy {
        val factory = (requireActivity().application as PassengerAppApplication).viewModelFactory(modelClass, requireActivity())
        ViewModelProvider(viewModelStoreForViewModel(), factory)[modelClass]
    }

    /** Where the view model is kept: the sheet's own store unless a sheet shares its activity's. */
    open fun viewModelStoreForViewModel(): ViewModelStore = viewModelStore
}
