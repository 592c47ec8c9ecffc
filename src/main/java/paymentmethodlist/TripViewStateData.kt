package paymentmethodlist

import lr.CardItem

/** A list row that shows the card [viewData], marked when it is selected or editable. */
data class TripViewStateData(
    val viewData: CardItem,
    val isSelected: Boolean = false,
    val isEditable: Boolean = false,
) : TripViewState
