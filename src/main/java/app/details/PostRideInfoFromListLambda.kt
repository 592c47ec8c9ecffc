/*
 * Callback that, on each call, posts a new card item built by the view model to the mediator.
 */
package app.details

import androidx.lifecycle.MediatorLiveData
import lr.CardItem

class PostRideInfoFromListLambda(private val liveData: MediatorLiveData<CardItem>, private val viewModel: DriverDetailsViewModel): (List<*>?) -> Unit {
    override fun invoke(ride: List<*>?) {
        liveData.postValue(viewModel.createCardItem())
    }
}
