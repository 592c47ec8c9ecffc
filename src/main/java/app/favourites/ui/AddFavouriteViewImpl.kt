/*
 * Implements AddFavouriteView for an activity that hosts the add-favourite navigation graph. Each
 * call finds the nav host again through navHostController, then either passes the call to the
 * current destination or navigates directly. A call is passed on only when the current destination
 * implements AddFavouriteCallback; otherwise it has no effect. Navigation work runs through
 * runOnUiThread, and once the host has no activity every call does nothing.
 */
package app.favourites.ui

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.taxis1010.R
import app.event.Action
import platform.ActivityHost

class AddFavouriteViewImpl(private val host: ActivityHost) : AddFavouriteView {

    /**
     * Returns null when there is no activity, no fragment with this nav host id, or the fragment
     * is not a NavHostFragment. run is called without ?. so the safe cast also turns a missing
     * fragment into null.
     */
    fun navHostController(): NavController? =
        host.activity?.supportFragmentManager
            ?.findFragmentById(R.id.activity_add_favourite_flow_nav_host)
            .run { this as? NavHostFragment }
            ?.navController

    override suspend fun handleEvent(action: Action?) {
        host.activity?.runOnUiThread {
            (navHostController()?.currentDestination as? AddFavouriteCallback)?.handleEvent(action)
        }
    }

    override fun addFavourite(type: DomainFavouriteType, address: DomainAddress) {
        host.activity?.runOnUiThread {
            (navHostController()?.currentDestination as? AddFavouriteCallback)?.addFavourite(
                type = type,
                address = address
            )
        }
    }

    override fun onCancel() {
        host.activity?.runOnUiThread {
            (navHostController()?.currentDestination as? AddFavouriteCallback)?.onCancel()
        }
    }

    override fun goToConfirmFavourite(type: DomainFavouriteType, address: DomainAddress) {
        host.activity?.runOnUiThread {
            // The arguments go under the keys favouriteType and favouriteAddress, so the confirm
            // destination must read the same keys.
            navHostController()?.navigate(R.id.add_favourite_action_confirm, bundleOf("favouriteType" to type, "favouriteAddress" to address))
        }
    }

    override fun onBackFromConfirmFavourite() {
        host.activity?.runOnUiThread { navHostController()?.popBackStack() }
    }

    override fun dismiss() {
        host.activity?.finish()
    }
}
