/*
 * Holds every value the delivery form renders, with empty fields, no payment method, no loading
 * and a hidden schedule as defaults.
 */
package app.deliveryorder

import paymentmethodlist.TripViewStateData
import app.ui.model.ContentField

data class DeliveryViewState(
    val pickupAddress: ContentField = ContentField(),
    val deliveryAddress: ContentField = ContentField(),
    val orderReference: ContentField = ContentField(),
    val name: ContentField = ContentField(),
    val isBookButtonLoading: Boolean = false,
    val currentPaymentMethod: TripViewStateData? = null,
    val schedule: DeliveryScheduleModel = DeliveryScheduleModel(),
)
