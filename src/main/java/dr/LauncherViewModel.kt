package dr

import android.app.Application
import app.navigation.StartNavigator
import com.belronex.passengerapp.presentation.base.FlowActivityViewModel
import navigation.GetNavigationParamsUseCase

/**
 * Decides where the app goes from the launcher, from the session kept on the device, handing on
 * the action of the link or notification that opened the app.
 */
class LauncherViewModel(
    application: Application,
    getNavigationParamsUseCase: GetNavigationParamsUseCase,
    startNavigator: StartNavigator,
) : FlowActivityViewModel(application, getNavigationParamsUseCase, { startNavigator.openStartScreen(this) }) {

    fun onResumed() = loadScreen()
}
