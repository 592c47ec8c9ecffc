package app.favourites.ui

import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import view.BaseView

/**
 * View for the manage-favourites flow; apart from dismissing, each call is meant for the screen
 * currently shown in the flow.
 */
interface ManageFavouritesView : BaseView {

    /**
     * Prompts the user to select a favourite type.
     * @param type The favourite type to select, if one has already been selected, `null` otherwise.
     */
    fun selectFavouriteType(type: DomainFavouriteType?)

    /**
     * Dismisses this [ManageFavouritesView].
     */
    fun dismiss()

    /**
     * Finishes the flow.
     */
    fun onDone()

    /**
     * Called when an address has been picked.
     */
    fun onAddressPicked()

    /**
     * Adds [address] as a favourite of [type].
     * @param type The favourite type to add.
     * @param address The address is chosen as a favourite.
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

    /**
     * Shows the address page for the favourite being edited, of [type].
     */
    fun goToEditFavouriteAddress(type: DomainFavouriteType?)

    /**
     * Goes back from the address page to the edit page.
     */
    fun onBackFromEditFavouriteAddress()

    /**
     * Leaves the edit page, which ends the flow.
     */
    fun onBackFromEditFavourite()
}
