package com.belronex.passengerapp.presentation.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.belronex.passengerapp.PassengerAppApplication

/**
 * The content of a bottom sheet, with its view model of [modelClass] built by the app's object
 * graph and kept in the store that [provideViewModelStore] gives (the fragment's own unless a
 * subclass shares its activity's).
 */
abstract class ViewModelBottomSheetFragment<T : ViewModel>(private val modelClass: Class<T>) : Fragment() {

    open fun provideViewModelStore(): ViewModelStore = viewModelStore

    val viewModel: T by lazy {
        val factory = (requireActivity().application as PassengerAppApplication).viewModelFactory(modelClass, requireActivity())
        ViewModelProvider(provideViewModelStore(), factory)[modelClass]
    }
}
