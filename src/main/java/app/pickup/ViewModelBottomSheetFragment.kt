package app.pickup

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import app.booking4.BookingViewModel
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import dagger.hilt.internal.GeneratedComponentManager
import sheet.SheetExpansion

/**
 * A page of the booking screen's bottom sheet: the bottom-sheet fragment base with the booking
 * screen's view model, what the sheet asks of its page, and the page's injection by the activity's
 * component on attach.
 */
abstract class ViewModelBottomSheetFragment<T : ViewModel>(modelClass: Class<T>) :
    com.belronex.passengerapp.presentation.base.ViewModelBottomSheetFragment<T>(modelClass) {

    /** The booking screen's view model. */
    val bookingViewModel: BookingViewModel
        get() = BookingActivity.viewModelOf(requireActivity() as BookingActivity)

    /** The sheet moved; [progress] runs from 0 (resting) to 1 (expanded). */
    open fun onSheetProgress(progress: Float) {}

    /** How far the page has the sheet pulled; null when the page does not say. */
    open val currentSheetExpansion: SheetExpansion?
        get() = null

    /** Whether the page sets the pickup. */
    open val pickupMode: Boolean
        get() = false

    /** Where the page's banners are shown, and the view they are placed against. */
    open val bannerParentView: View?
        get() = null

    open val bannerAnchorView: View?
        get() = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((activity as? GeneratedComponentManager<*>)?.generatedComponent() as? SheetPageInjector)?.injectSheetPage(this)
    }
}

/** The activity component's injection of its sheet pages. */
interface SheetPageInjector {
    fun injectSheetPage(page: ViewModelBottomSheetFragment<*>)
}
