/*
 * Treats a chosen destination as a change to the destination address field.
 */
package app.pickup

import app.fieldtypes.DestinationFieldType

suspend fun PickupViewModel.onDestinationSelected() {
  onAddressFieldChanged(DestinationFieldType)
}
