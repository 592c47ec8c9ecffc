/*
 * Declares what the flow view may ask of a page in the manage-favourites flow. Each request is a
 * plain call, and the nullable arguments let the flow pass nothing.
 */
package app.favourites.ui

import androidx.navigation.NavDestination
import app.event.Action
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType

/** A page of the manage-favourites flow that takes the flow view's requests. */
interface ManageFlowCallbacks {
    /**
     * Both the root destination and the action may be null.
     */
    fun setRootDestination(rootDestination: NavDestination?, action: Action?)

    fun editFavourite(favourite: DomainFavourite)

    fun selectFavouriteType(type: DomainFavouriteType?)

    fun onAddressPicked()

    fun addFavourite(type: DomainFavouriteType, address: DomainAddress)

    fun onCancel()
}
