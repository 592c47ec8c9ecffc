package app.addresssearch

import addresslist.RecentEntry

// Selects the address of the chosen recent entry.
internal suspend fun SearchAddressViewModel.recentSelected(recent: RecentEntry) {
    // The recent wrapper is unwrapped to its domain entry; only the address is passed on.
    val domainEntry = recent.domainRecent
    val address = domainEntry.address
    this.selectAddress(address)
}
