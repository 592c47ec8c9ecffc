/*
 * Routes the settings screen. Every event, whatever its action, sends the settings nav host to the
 * node nav_graph_settings. Create and edit favourite requests go to SettingsNavigator unchanged.
 */
package app.favourites.ui

import androidx.navigation.findNavController
import com.belronex.taxis1010.R
import app.event.Action
import platform.ActivityHost
import settings.SettingsNavigator

class SettingsViewImpl(
    private val host: ActivityHost,
    private val navigator: SettingsNavigator
) : SettingsView {

    override suspend fun handleEvent(action: Action?) {
        host.activity?.findNavController(R.id.activity_settings_nav_host)?.graph?.let { graph ->
            val rootDestination = graph.findNode(R.id.nav_graph_settings)
            host.activity?.runOnUiThread {
                // When the graph has no such node, nothing is navigated. The nav controller is
                // looked up again on the UI thread.
                rootDestination?.let {
                    host.activity?.findNavController(R.id.activity_settings_nav_host)?.navigate(it.id)
                }
            }
        }
    }

    override fun applySetting(params: Action.CreateFavourite) {
        navigator.navigate(params)
    }

    override fun applyFavourite(params: Action.EditFavourite) {
        navigator.navigate(params)
    }

    override fun dismiss() {
        host.activity?.finish()
    }
}
