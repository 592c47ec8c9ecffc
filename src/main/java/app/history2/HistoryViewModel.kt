package app.history2

import android.app.Application
import app.booking.navigation.NavigationParams
import com.belronex.passengerapp.presentation.base.FlowViewModel
import navigation.NavigationHandler

/**
 * Adds nothing to FlowViewModel; the arguments are passed straight through.
 */
class HistoryViewModel(
    application: Application,
    navigationHandler: NavigationHandler,
    navParams: NavigationParams
) : FlowViewModel(application, navigationHandler, navParams)
