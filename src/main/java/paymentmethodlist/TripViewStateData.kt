package paymentmethodlist

import lr.CardItem

/** A list row that shows the card [viewData], marked when it is selected or editable. */
data class TripViewStateData(
    val viewData: CardItem,
    val isSelected: Boolean = false,
    val isEditable: Boolean = false,
    override val onLongClick: () -> Unit = {},
) : TripViewState {
    override val id get() = viewData.id.orEmpty()
    override val method get() = viewData.title.orEmpty()
    override val onClick get() = viewData.clickEvents ?: {}

    /** The card the row shows, under the name the offer's payment row reads. */
    val card get() = viewData
}
