/*
 * Exposes the offer screen's state as one StateFlow and several LiveData streams, with the
 * handlers the screen calls. The close and reload handlers default to `requestDismiss` and
 * `refresh`, so an implementation needs to supply only those two.
 */
package app.booking.offer

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.StateFlow
import offerrow.BookingInfo
import paymentmethodlist.TripViewStateData
import widget.ActionButtonModel
import widget.Banner
import widget.ListItemModel

/** What the offer screen shows and the taps it hands on. */
interface OfferViewModel {
    /**
     * Unlike the LiveData values, this StateFlow always has a current value.
     */
    val priceState: StateFlow<OfferViewState>
    val selectedOfferLiveData: LiveData<BookingInfo>
    val paymentMethodLiveData: LiveData<TripViewStateData>
    val bannerLiveData: LiveData<Banner>
    val priceChangeDialogLiveData: LiveData<Boolean>
    val bookButtonLiveData: LiveData<ActionButtonModel>
    val summaryRowsLiveData: LiveData<List<ListItemModel>>

    fun onPaymentMethodClick()

    fun onPriceChangeDialogConfirmed()

    fun onPriceChangeDialogDismissed()

    fun refresh()

    fun requestDismiss()

    /** The screen's close button. */
    fun onCloseClicked() = requestDismiss()

    /** The screen's reload. */
    fun onRefresh() = refresh()
}
