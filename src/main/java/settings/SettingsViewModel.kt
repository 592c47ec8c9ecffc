package settings

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.event.Action
import app.favourites.ui.SettingsView
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouriteActionEvents
import kotlinx.coroutines.launch

/** The settings screen's base activity, under the name the screen imports. */
typealias BaseViewModelActivity<T> = app.injection.settings.SettingsBaseActivity<T>

/**
 * The settings activity's view model: it shows the settings graph's first page and hands the
 * favourite list's create and edit actions to the settings view.
 */
class SettingsViewModel(application: Application, private val view: SettingsView) : BaseViewModel(application), FavouriteActionEvents {

    fun load() {
        viewModelScope.launch { view.handleEvent(null) }
    }

    override fun send(action: Action) {
        when (action) {
            is Action.CreateFavourite -> view.applySetting(action)
            is Action.EditFavourite -> view.applyFavourite(action)
            else -> Unit
        }
    }

    override fun onBackPressed() = view.dismiss()
}
