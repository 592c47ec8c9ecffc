/*
 * Handles a tap on a search result by its id. If findEntry does not know the id, nothing happens.
 * A plain address entry is written to the booking field that matches fieldType, and selectAddress
 * then runs on IO; if the entry has no coordinates, loadAddress resolves them first inside
 * pickupJob. A favourite or recent entry is recorded on IO while its address fills the pickup
 * field, the destination field or the via row being edited; the selection is then cleared and
 * observers are notified.
 */
package app.addresssearch

import androidx.lifecycle.viewModelScope
import app.fieldtypes.DestinationFieldType
import app.fieldtypes.PickupFieldType
import app.fieldtypes.ViaFieldType
import app.searchentries.AddressEntry
import app.searchentries.FavouriteEntry
import app.searchentries.RecentEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemSelectedFunction(val viewModel: AddressViewModel) : (String) -> Unit {
    override fun invoke(itemId: String) {
        viewModel.apply {
            findEntry(itemId)?.let { item ->
                when (item) {
                    is AddressEntry -> {
                        // Stops a lookup from an earlier tap before this choice is applied.
                        pickupJob?.cancel()
                        val address = item.address
                        if (address.coordinates != null) {
                            // Pickup and destination are written straight into booking; every
                            // other field type goes through setCurrentAddress.
                            when (fieldType) {
                                PickupFieldType -> booking.pickupAddress = address
                                DestinationFieldType -> booking.destinationAddress = address
                                else -> setCurrentAddress(address)
                            }
                            viewModelScope.launch(Dispatchers.IO) {
                                selectAddress()
                            }
                        } else {
                            // The address has no coordinates yet, so it is resolved first
                            pickupJob = viewModelScope.launch(Dispatchers.IO) {
                                loadAddress(item)
                            }
                        }
                    }
                    is FavouriteEntry -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            markFavourite(favourite = item)
                        }
                        when (fieldType) {
                            PickupFieldType -> booking.pickupAddress = item.favourite.address
                            DestinationFieldType -> booking.destinationAddress = item.favourite.address
                            is ViaFieldType -> {
                                // If findEditIndex finds no row being edited, the favourite is not
                                // stored anywhere for a via field.
                                findEditIndex()?.let {
                                    itemList[it] = Pair(itemList[it].first, item.favourite.address)
                                    // Rebuilds the vias in row order from the rows that have an
                                    // address, so blank rows are left out: rows [A, blank, B] give
                                    // [A, B].
                                    booking.viaAddresses = itemList.filter { it.second != null }.mapNotNull { it.second }
                                }
                            }
                            else -> {
                                // An unknown field type falls back to pickup, but the address
                                // itself is not written in that case.
                                fieldType = PickupFieldType
                            }
                        }
                        setSelectedItem(null)
                        notifyChanged()
                    }
                    is RecentEntry -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            markRecent()
                        }
                        // Same routing as for favourites, using the recent entry's address.
                        when (fieldType) {
                            PickupFieldType -> booking.pickupAddress = item.recent.address
                            DestinationFieldType -> booking.destinationAddress = item.recent.address
                            is ViaFieldType -> {
                                findEditIndex()?.let {
                                    itemList[it] = Pair(itemList[it].first, item.recent.address)
                                    booking.viaAddresses = itemList.filter { it.second != null }.mapNotNull { it.second }
                                }
                            }
                            else -> {
                                fieldType = PickupFieldType
                            }
                        }
                        setSelectedItem(null)
                        notifyChanged()
                    }
                }
            }
        }
    }
}
