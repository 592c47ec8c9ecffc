package tips

import android.app.Application
import com.belronex.passengerapp.presentation.base.BaseViewModel
import navigation.NavigationHandler
import tip.TipHost
import tip.TipRouter

/**
 * The tips activity's view model: hosts the default tip screen and the custom amount screen that
 * follows it in the activity's graph.
 */
class TipsViewModel(application: Application, private val navigationHandler: NavigationHandler) :
    BaseViewModel(application), TipHost, TipRouter {

    /** Starts at the first screen; after re-creation the screen shown is kept. */
    fun load() {
        if (step.value == null) setStep(0)
    }

    override fun goToCustomTip() {
        navigationHandler.navigateNext()
    }

    override fun onDismissCustomTip() {
        navigationHandler.navigateBack()
    }

    override fun onDismissDefaultTip() = navigationHandler.finish(completed = true)
}
