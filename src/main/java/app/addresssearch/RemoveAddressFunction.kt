/*
 * Removes the via row whose field type equals the one given and rebuilds booking.viaAddresses from
 * the rows that still hold an address. It then clears fieldType and focus and resets the state.
 */
package app.addresssearch

import app.fieldtypes.ViaFieldType
import com.belronex.core.presentation.AddressFieldType

internal class RemoveAddressFunction(val viewModel: AddressViewModel, viaFieldType: ViaFieldType) : () -> Unit {

    private val viaFieldType: AddressFieldType = viaFieldType

    override fun invoke() {
        viewModel.apply {
            // When nothing is selected, no row is removed, but focus and state are still reset
            // below.
            if (selectedItems.value.isNotEmpty()) {
                val index = itemList.indexOfFirst {
                    it.first.input.fieldType == viaFieldType
                }
                itemList.removeAt(index)
                selectedItems.value = itemList.map { it.first }
                booking.viaAddresses = itemList.filter { it.second != null }.mapNotNull { it.second }
            }
            fieldType = null
            setFocusedItem(null)
            resetState()
        }
    }
}
