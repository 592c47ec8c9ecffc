package dr

import android.app.Application
import app.navigation.StartNavigator
import com.belronex.passengerapp.presentation.base.BaseViewModel

/**
 * Decides where the app goes from the launcher, from the session kept on the device.
 */
class LauncherViewModel(application: Application, private val startNavigator: StartNavigator) : BaseViewModel(application) {

    fun onResumed() = startNavigator.openStartScreen()
}
