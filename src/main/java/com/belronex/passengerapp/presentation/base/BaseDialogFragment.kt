package com.belronex.passengerapp.presentation.base

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.taxis1010.R

/**
 * A dialog screen whose view model of [modelClass] is built by the app's object graph; subclasses
 * that want the full-screen look return [dialogTheme] from getTheme.
 */
abstract class BaseDialogFragment<T : BaseViewModel>(private val modelClass: Class<T>) : DialogFragment() {

    val viewModel: T by lazy {
        val factory = (requireActivity().application as PassengerAppApplication).viewModelFactory(modelClass, requireActivity())
        ViewModelProvider(this, factory)[modelClass]
    }

    /**
     * Full-screen dialog theme of the app.
     */
    val dialogTheme: Int = R.style.FullScreenDialogTheme
}
