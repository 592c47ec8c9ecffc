/*
 * On each booking callback, rebuilds the card item through the view model and posts it to the
 * mediator with postValue.
 */
package app.details

import androidx.lifecycle.MediatorLiveData
import booking.Booking
import lr.CardItem

class PostRideInfoLambda(private val liveData: MediatorLiveData<CardItem>, private val viewModel: DriverDetailsViewModel): (Booking?) -> Unit {
    override fun invoke(ride: Booking?) {
        liveData.postValue(viewModel.createCardItem())
    }
}
