/*
 * Drives the manage-favourites flow through the activity's nav host. Most calls are passed to the
 * current destination when it implements ManageFlowCallbacks; the confirm and edit-address steps
 * navigate or pop the back stack directly. handleEvent first gives the current destination the
 * graph's manage-favourites node and the action. For an EditFavourite action it then also passes
 * on the favourite, posted after the root, so the root is set before the edit. UI work runs
 * through runOnUiThread, and with no activity every call does nothing. onDone and
 * onBackFromEditFavourite both end the flow by finishing the activity.
 */
package app.favourites.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import app.favourites.navigation.ManageFavouritesFavouriteActionsBottomSheetViewModelFactory
import androidx.navigation.fragment.NavHostFragment
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.taxis1010.R
import app.event.Action
import platform.ActivityHost

class ManageFavouritesViewImpl(private val host: ActivityHost) : ManageFavouritesView {

    override suspend fun handleEvent(action: Action?) {
        // When the nav host or its graph is missing, nothing happens, not even setRootDestination.
        // findNode may return null, and that null is passed on as it is.
        navHostController()?.graph?.let { graph ->
            val rootDestination = graph.findNode(R.id.nav_graph_manage_favourites)
            host.activity?.runOnUiThread {
                (navHostController()?.currentDestination as? ManageFlowCallbacks)
                    ?.setRootDestination(rootDestination, action)
            }
            // Only EditFavourite leads to further work. Every other action, null included, stops
            // once the root destination has been handed over.
            when (action) {
                is Action.EditFavourite -> editFavourite(action.favourite)
                Action.Closed,
                is Action.DeprecationNotice,
                is Action.CreateFavourite,
                is Action.ElnoVia,
                Action.Dismissed,
                is Action.PrebookingPaymentAuthorization,
                null,
                is Action.BookingRating -> Unit
            }
        }
    }

    private fun editFavourite(favourite: DomainFavourite) {
        host.activity?.runOnUiThread {
            (navHostController()?.currentDestination as? ManageFlowCallbacks)?.editFavourite(favourite)
        }
    }

    override fun selectFavouriteType(type: DomainFavouriteType?) {
        host.activity?.runOnUiThread {
            (navHostController()?.currentDestination as? ManageFlowCallbacks)?.selectFavouriteType(type)
        }
    }

    override fun dismiss() {
        host.activity?.finish()
    }

    override fun onDone() = dismiss()

    override fun onAddressPicked() {
        host.activity?.runOnUiThread {
            (navHostController()?.currentDestination as? ManageFlowCallbacks)?.onAddressPicked()
        }
    }

    override fun addFavourite(type: DomainFavouriteType, address: DomainAddress) {
        host.activity?.runOnUiThread {
            (navHostController()?.currentDestination as? ManageFlowCallbacks)?.addFavourite(type, address)
        }
    }

    override fun onCancel() {
        host.activity?.runOnUiThread {
            (navHostController()?.currentDestination as? ManageFlowCallbacks)?.onCancel()
        }
    }

    override fun goToConfirmFavourite(type: DomainFavouriteType, address: DomainAddress) {
        host.activity?.runOnUiThread {
            navHostController()?.navigate(R.id.manage_favourite_action_confirm, bundleOf("favouriteType" to type, "favouriteAddress" to address))
        }
    }

    override fun onBackFromConfirmFavourite() {
        host.activity?.runOnUiThread { navHostController()?.popBackStack() }
    }

    override fun goToEditFavouriteAddress(type: DomainFavouriteType?) {
        val activity = host.activity ?: return
        // The page shows the address of the favourite that the flow's view model holds.
        val favourite = ViewModelProvider(activity)[ManageFavouritesFavouriteActionsBottomSheetViewModelFactory::class.java].favourites.value
        activity.runOnUiThread {
            // The address is null when the view model's favourites value is null. The type is
            // passed as given and may also be null.
            navHostController()?.navigate(R.id.edit_favourite_action_address, bundleOf("favouriteType" to type, "address" to favourite?.address))
        }
    }

    override fun onBackFromEditFavouriteAddress() {
        host.activity?.runOnUiThread { navHostController()?.popBackStack() }
    }

    override fun onBackFromEditFavourite() = dismiss()

    /**
     * Works the same way as the add flow's lookup but uses the manage flow's nav host id. It
     * returns null when the activity, the fragment or the NavHostFragment is missing.
     */
    fun navHostController(): NavController? =
        host.activity?.supportFragmentManager
            ?.findFragmentById(R.id.activity_manage_favourites_flow_nav_host)
            .run { this as? NavHostFragment }
            ?.navController
}
