package bindings

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.event.Action
import app.viewmodel2.FavouritesViewModel
import databinding.LayoutBinding

/**
 * The binding of a favourite flow's layout: once the flow's view model is bound, its navigation
 * host gets the flow's graph, starting with the type of the favourite the flow was opened for.
 */
abstract class FavouriteFlowBinding(
    component: DataBindingComponent?, root: View, bindings: Array<Any?>,
    private val navHostId: Int, private val graphId: Int,
) : LayoutBinding(component, root, bindings) {

    var viewModel: FavouritesViewModel? = null
        set(value) {
            field = value
            val navController = root.findViewById<FragmentContainerView>(navHostId)!!.getFragment<NavHostFragment>().navController
            if (value == null || navController.currentDestination != null) return
            val action = (root.context as Activity).intent.getParcelableExtra<Action>("EXTRA_NAVIGATION_PARAMS")
            navController.setGraph(graphId, (action as? Action.CreateFavourite)?.type?.let { bundleOf("favouriteType" to it) }
                ?: (action as? Action.EditFavourite)?.favourite?.let { bundleOf("favourite" to it) })
        }
}
