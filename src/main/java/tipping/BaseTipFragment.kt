package tipping

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.MessageTarget
import app.tipping.PostTripTipViewModel
import app.tipping.TipState
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.belronex.passengerapp.presentation.screens.tipPostTrip.components.customtiminputdialogviewmodel.CustomTipInputDialogViewModel
import kotlinx.coroutines.launch

/**
 * Base of the tip screens: shows the view model's messages and closes once the tip is paid. The
 * custom tip dialog's view model comes from the app's graph.
 */
abstract class BaseTipFragment<T : PostTripTipViewModel>(modelClass: Class<T>) : BaseFragment<T>(modelClass) {

    /** Whether the screen comes after the trip rather than during it. */
    open fun isPostTripScreen() = false

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (requireActivity().application as PassengerAppApplication)
            .viewModelFactory(CustomTipInputDialogViewModel::class.java, requireActivity())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            (event.getContentIfNotHandled() as? MessageTarget)?.let { Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { if (it.tipState == TipState.THANK_YOU) findNavController().popBackStack() }
        }
    }
}
