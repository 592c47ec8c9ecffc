package app.onboarding.names

import androidx.activity.OnBackPressedCallback
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.base.BaseViewModel

/**
 * A fragment that shows one screen of a flow, with its view model built by the app's object graph
 * and handed back presses.
 */
abstract class ViewModelFragment<T : BaseViewModel>(private val modelClass: Class<T>) : Fragment() {

    val viewModel: T by lazy {
        val factory = (requireActivity().application as PassengerAppApplication).viewModelFactory(modelClass, requireActivity())
        ViewModelProvider(this, factory)[modelClass]
    }

    /**
     * Whether the flow's back navigation is offered on this screen.
     */
    open fun shouldShowNavigation(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldShowNavigation()) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = viewModel.onBackPressed()
            })
        }
    }
}
