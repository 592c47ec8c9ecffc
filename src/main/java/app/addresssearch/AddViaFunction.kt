/*
 * Adds an empty via row: the toolbar becomes an OK action bound to ToolbarActionFunction and
 * enabled per canAddVia, and favourites are refreshed before any row is added.
 */
package app.addresssearch

import app.resources.getString
import app.toolbar.ToolbarActionState
import com.belronex.taxis1010.R
import java.util.UUID

internal class AddViaFunction(private val viewModel: AddressViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.apply {
            screenState.value = screenState.value?.copy(toolbarActionState = ToolbarActionState(getString(R.string.generic_menu_ok), ToolbarActionFunction(viewModel = this), canAddVia()))
            refreshFavourites()
            // Caps the rows at three: with two selected, a blank third row gets a random id and
            // selectedItems is rebuilt from itemList; with three, nothing is added.
            if (selectedItems.value.size < 3) {
                itemList.add(Pair(createItem(uuid = UUID.randomUUID().toString(), value = ""), null))
                selectedItems.value = itemList.map { it.first }
            }
        }
    }
}
