/*
 * Passes the application, navigation handler and navigation parameters unchanged to FlowViewModel
 * and adds no members or behaviour of its own.
 */
package app.ui.compose

import android.app.Application
import com.belronex.passengerapp.presentation.base.FlowViewModel
import navigation.NavigationHandler

class BaseAppContext(
    application: Application,
    navigationHandler: NavigationHandler,
    navigationParams: Any?
) : FlowViewModel(application, navigationHandler, navigationParams)
