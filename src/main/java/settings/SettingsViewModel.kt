package settings

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.event.Action
import app.actions.GoToCreateFavouriteListRef
import app.actions.GoToEditFavouriteRef
import app.favourites.ui.SettingsViewImpl
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouriteActionEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The settings screen's base activity, under the name the screen imports. */
typealias BaseViewModelActivity<T> = app.injection.settings.SettingsBaseActivity<T>

/**
 * The settings activity's view model: it shows the settings graph's first page and hands the
 * favourite list's create and edit actions to the settings view.
 */
class SettingsViewModel(application: Application, private val view: SettingsViewImpl) : BaseViewModel(application), FavouriteActionEvents {

    /** Shows the graph's first page, once the activity is the one on screen. */
    fun load() {
        viewModelScope.launch(Dispatchers.Main) { view.handleEvent(null) }
    }

    override fun send(action: Action) {
        when (action) {
            is Action.CreateFavourite -> GoToCreateFavouriteListRef(view)(action)
            is Action.EditFavourite -> GoToEditFavouriteRef(view)(action)
            else -> Unit
        }
    }

    override fun onBackPressed() = view.dismiss()
}
