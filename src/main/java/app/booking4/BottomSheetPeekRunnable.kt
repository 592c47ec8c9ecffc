/*
 * Runnable that, once run, sets the booking activity's sheet peek height to the content view's
 * measured height and then tells the view model the peek is ready. Post it after contentView is
 * measured, or measuredHeight is still 0.
 */
package app.booking4

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.pickup.ViewModelBottomSheetFragment
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment

class BottomSheetPeekRunnable(
    private val activity: BookingActivity,
    private val fragment: ViewModelBottomSheetFragment<*>,
    private val contentView: View,
) : Runnable {
    override fun run() {
        val sheetBehaviour = activity.bottomSheetBehaviour
        // Every fragment kind peeks at the content's measured height.
        val peekHeight = if (fragment is PickupAddressFragment) {
            contentView.measuredHeight
        } else {
            contentView.measuredHeight
        }
        updateSheetHeight(sheetBehaviour, peekHeight)
        // The view model is told only after the peek height and state have been set on the sheet.
        activity.viewModel.onBottomSheetPeekReady()
    }

    private fun updateSheetHeight(
        bottomSheetBehavior: BottomSheetBehavior<*>,
        peekHeight: Int,
    ) {
        bottomSheetBehavior.setPeekHeight(peekHeight)
        bottomSheetBehavior.setState(4)
    }
}
