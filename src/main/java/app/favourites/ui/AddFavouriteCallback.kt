package app.favourites.ui

import app.event.Action
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

/** A page of the add-favourite flow that takes the flow view's requests. */
interface AddFavouriteCallback {
    fun handleEvent(action: Action?)

    fun addFavourite(type: DomainFavouriteType, address: DomainAddress)

    fun onCancel()
}
