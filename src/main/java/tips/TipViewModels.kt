package tips

import app.actions.ScreenViewModelFactories
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.actions.DismissCustomTipAdapter
import app.navigation.ExitHandlerImpl
import app.navigation.NavHostNavigationHandler
import com.belronex.passengerapp.PassengerAppApplication
import tipmenu.SetCustomTipViewModel
import tipmenu.SetDefaultTipViewModel

/**
 * The view models of the menu's tip screens. The activity's [TipsViewModel] is the tip host that
 * the screens' adapters route through; it moves along the activity's graph and ends the activity.
 */
object TipViewModels {

    fun create(app: PassengerAppApplication, modelClass: Class<*>, activity: ComponentActivity): ViewModel = when (modelClass) {
        TipsViewModel::class.java -> TipsViewModel(
            app, NavHostNavigationHandler(app.contextProvider, ExitHandlerImpl(app.contextProvider) { activity.finish() }) { activity.finish() },
        )
        SetDefaultTipViewModel::class.java ->
            ScreenViewModelFactories.createVoucherViewModel(ScreenViewModelFactories(), app, tipSettings(app), host(app, activity))
        SetCustomTipViewModel::class.java -> SetCustomTipViewModel(app, tipSettings(app), DismissCustomTipAdapter(host(app, activity)))
        else -> throw IllegalArgumentException("No view model factory for $modelClass")
    }

    private fun tipSettings(app: PassengerAppApplication) = TipSettings(app.backend.api())

    private fun host(app: PassengerAppApplication, activity: ComponentActivity) =
        ViewModelProvider(activity, app.viewModelFactory(TipsViewModel::class.java, activity))[TipsViewModel::class.java]
}
