package assigning

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.booking4.BookingViewModel
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

/**
 * A ride tracking page of the booking sheet: its own view model follows the booking, and the booking
 * screen's view model ([sharedViewModel]) is refreshed and reloaded as the booking moves on. A page
 * without back ([isBackEnabled] false) keeps the back button from leaving it.
 */
abstract class RideTrackingFragment<T : RideTrackingViewModel>(viewModelClass: Class<T>) : BaseFragment<T>(viewModelClass) {

    open val isToolbarVisible: Boolean
        get() = true

    open val isBackEnabled: Boolean
        get() = usesSystemBack()

    open fun usesSystemBack() = true

    open fun isFullScreen() = true

    val sharedViewModel: BookingViewModel
        get() = (requireActivity() as BookingActivity).viewModel

    fun requireViewModel(): T = viewModel

    fun requireBookingViewModel(): RideTrackingViewModel = viewModel

    override fun showsBackButton() = isBackEnabled

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isBackEnabled) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = Unit
            })
        }
    }
}
