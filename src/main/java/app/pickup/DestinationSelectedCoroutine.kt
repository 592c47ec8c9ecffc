package app.pickup

import address.AddressOrigin

suspend fun PickupViewModel.onDestinationSelected() {
  // A chosen destination is handled as an address change from the pickup screen.
  onAddressFieldChanged(AddressOrigin.PICKUP_SCREEN)
}
