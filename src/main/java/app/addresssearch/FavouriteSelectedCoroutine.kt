package app.addresssearch

import addresslist.FavouriteEntry

// Selects the address of the chosen favourite.
internal suspend fun SearchAddressViewModel.favouriteSelected(favourite: FavouriteEntry) {
    // The favourite wrapper is unwrapped to its domain entry; only the address is passed on.
    val domainEntry = favourite.domainFavourite
    val address = domainEntry.address
    this.selectAddress(address)
}
