package app.favourites.ui

import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import view.BaseView

/**
 * View for the add-favourite flow; each request is forwarded to whichever destination of the flow
 * is currently shown.
 */
interface AddFavouriteView : BaseView {
    /**
     * Dismisses this [AddFavouriteView].
     */
    fun dismiss()

    /**
     * Adds [address] as a favourite of [type].
     */
    fun addFavourite(type: DomainFavouriteType, address: DomainAddress)

    /**
     * Cancels address selection.
     */
    fun onCancel()

    /**
     * Shows the confirm page for [address] as a favourite of [type].
     */
    fun goToConfirmFavourite(type: DomainFavouriteType, address: DomainAddress)

    /**
     * Goes back from the confirm page to the address page.
     */
    fun onBackFromConfirmFavourite()
}
