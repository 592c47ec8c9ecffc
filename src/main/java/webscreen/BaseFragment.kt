package webscreen

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.belronex.passengerapp.presentation.base.BaseViewModel

/**
 * A screen fragment that, when it [interceptsBack], gets the back presses in [onBackPressed]
 * before its view model does.
 */
abstract class BaseFragment<T : BaseViewModel>(viewModelClass: Class<T>) :
    com.belronex.passengerapp.presentation.base.BaseFragment<T>(viewModelClass) {

    open val interceptsBack: Boolean = false

    open fun onBackPressed() = viewModel.onBackPressed()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (interceptsBack) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onBackPressed()
            })
        }
    }
}
