/*
 * Binds the app's flow view model to its application, navigation handler and view model class
 * provider, and adds no behaviour of its own.
 */
package app.viewmodel

import android.app.Application
import app.booking.navigation.ViewModelClassProvider
import com.belronex.passengerapp.presentation.base.FlowViewModel
import navigation.NavigationHandler

class AppViewModel(
    app: Application,
    navigationHandler: NavigationHandler,
    viewModelClassProvider: ViewModelClassProvider
) : FlowViewModel(
    app,
    navigationHandler,
    viewModelClassProvider
)
