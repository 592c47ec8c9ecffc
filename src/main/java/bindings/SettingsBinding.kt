package bindings

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.belronex.taxis1010.R
import databinding.LayoutBinding
import settings.SettingsViewModel

/**
 * The binding of the settings layout: its navigation host, given the settings graph once the view
 * model is bound.
 */
abstract class SettingsBinding(component: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    LayoutBinding(component, root, bindings) {

    var viewModel: SettingsViewModel? = null
        set(value) {
            field = value
            val navController = root.findViewById<FragmentContainerView>(R.id.activity_settings_nav_host)!!
                .getFragment<NavHostFragment>().navController
            if (value != null && navController.currentDestination == null) navController.setGraph(R.xml.nav_graph_settings)
        }
}
