package settings

import android.content.Intent
import app.event.Action
import platform.ActivityHost

/**
 * Opens the favourite flows from settings: creating one in the add-favourite flow, editing one in
 * the manage-favourites flow, each given the action as its navigation params.
 */
class SettingsNavigator(private val host: ActivityHost) {

    fun navigate(action: Action) {
        val activity = host.activity ?: return
        val screen = if (action is Action.EditFavourite) MANAGE_FAVOURITES else ADD_FAVOURITE
        activity.startActivity(Intent().setClassName(activity, screen).putExtra("EXTRA_NAVIGATION_PARAMS", action))
    }

    private companion object {
        const val SCREENS = "com.belronex.passengerapp.presentation.screens.favourites.presentation"
        const val ADD_FAVOURITE = "$SCREENS.AddFavouriteFlowActivity"
        const val MANAGE_FAVOURITES = "$SCREENS.ManageFavouritesFlowActivity"
    }
}
