package historyprebooking

import com.belronex.passengerapp.presentation.base.BaseViewModel

/**
 * The history's prebooking details page, its view model built by the app's object graph and kept in
 * the history activity's store, as the ride details' is.
 */
abstract class BaseHistoryPrebookingDetailsFragment<T : BaseViewModel>(modelClass: Class<T>) : ar.ViewModelFragment<T>(modelClass) {
    override fun provideViewModelStore() = requireActivity().viewModelStore
}
