package app.ui.compose

import android.app.Application
import booking.TipPostTripViewModel
import com.belronex.passengerapp.presentation.base.FlowViewModel
import navigation.NavigationHandler

/**
 * Exists only to give FlowViewModel a concrete type built from these three dependencies.
 */
class BaseAppContext(
    application: Application,
    navigationHandler: NavigationHandler,
    tipPostTripViewModel: TipPostTripViewModel
) : FlowViewModel(application, navigationHandler, tipPostTripViewModel)
