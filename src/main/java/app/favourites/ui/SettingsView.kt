package app.favourites.ui

import app.event.Action
import view.BaseView

/**
 * View that opens the favourite create and edit screens from settings.
 */
interface SettingsView : BaseView {

    fun applySetting(params: Action.CreateFavourite)

    fun dismiss()

    fun applyFavourite(params: Action.EditFavourite)

    /** The create route under the name that its reference calls. */
    fun goToCreateFavourite(params: Action.CreateFavourite) = applySetting(params)

    /** The edit route under the name that its reference calls. */
    fun goToEditFavourite(params: Action.EditFavourite) = applyFavourite(params)
}
