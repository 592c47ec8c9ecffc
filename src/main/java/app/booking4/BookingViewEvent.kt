/*
 * Defines the booking view events as a sealed hierarchy; only marker selection carries data, its
 * address field type, while the rest are singleton signals.
 */
package app.booking4

import com.belronex.core.presentation.AddressFieldType

sealed class BookingViewEvent {
    data class OnMarkerSelectedEvent(val addressFieldType: AddressFieldType) : BookingViewEvent()
    data object ContentUpdatedEvent : BookingViewEvent()
    data object CoordinatesFetchedEvent : BookingViewEvent()
    data object EtaFetchedEvent : BookingViewEvent()

    data object PickupMapPinSelectedEvent : BookingViewEvent()
}
