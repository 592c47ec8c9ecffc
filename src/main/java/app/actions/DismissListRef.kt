package app.actions

import c00.i_2
import app.favourites.ui.SettingsView
import app.favourites.ui.SettingsViewImpl

/**
 * Dismiss for the settings view rather than the manage-favourites view.
 */
class DismissListRef(private val view: SettingsViewImpl) : i_2(0, view, SettingsView::class.java, "dismiss", "dismiss()V"), Function0<Any> {
    override fun invoke(): Any {
        (view as SettingsView).dismiss()
        return Unit
    }
}
