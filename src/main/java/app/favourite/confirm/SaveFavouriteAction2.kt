/*
 * Saves a favourite, using a name fixed at construction and the type and address given at call
 * time. A call first puts the screen into a loading state, then runs the use case on an IO
 * coroutine. Each result kind is routed to the view model's LiveData fields and callbacks, and a
 * SaveErrorHandler is attached to the job's completion. The returned handle comes from
 * invokeOnCompletion, so disposing it removes that handler rather than cancelling the save.
 */
package app.favourite.confirm

import androidx.lifecycle.viewModelScope
import app.liveevent.Event
import app.favourite.result.FavouriteResult
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.PageState
import com.belronex.passengerapp.presentation.base.ViewState
import dialogs.DialogState
import dialogs.RetryDialogState
import dialogs.ValidationDialogState
import navigation.StateFlowFactory
import refresh.CustomRefreshTarget
import refresh.HomeRefreshTarget
import refresh.WorkRefreshTarget
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveFavouriteAction2(
    private val viewModel: ConfirmFavouriteViewModel,
    private val name: String,
) : (DomainFavouriteType, DomainAddress) -> DisposableHandle {

    override fun invoke(type: DomainFavouriteType, address: DomainAddress): DisposableHandle {
        // Saving is turned off before launch so the form cannot be sent twice.
        viewModel.setLoadingState(PageState.LOADING)
        viewModel.messageLiveData.postValue(Event(ViewState.LOADING))
        viewModel.isSaveEnabledLiveData.postValue(false)
        return viewModel.viewModelScope.launch(Dispatchers.IO) {
            // The refresh target is picked from the type before the save so the Success branch can
            // send it. For example, WORK maps to WorkRefreshTarget.
            val target = when (type) {
                DomainFavouriteType.HOME -> HomeRefreshTarget
                DomainFavouriteType.WORK -> WorkRefreshTarget
                DomainFavouriteType.CUSTOM -> CustomRefreshTarget
            }
            // The constructor's name is passed along with the address and type. Every branch below
            // runs on the IO dispatcher, which is why the LiveData writes use postValue.
            when (val result = viewModel.favouriteRepository.createFavourite(address, type, name)) {
                is FavouriteResult.Success -> {
                    // The profile refresh for the matching target runs once the favourite exists.
                    viewModel.profileRefresher.send(target)
                    viewModel.navigationLiveData.postValue(Event(StateFlowFactory.SAVED))
                    viewModel.navigateBackCallback.invoke()
                }

                is FavouriteResult.Error -> {
                    // Both failure branches turn saving back on and restore the SUCCESS state so
                    // the user can edit and try again.
                    viewModel.isSaveEnabledLiveData.postValue(true)
                    viewModel.setLoadingState(PageState.SUCCESS)
                    viewModel.dialogLiveData.postValue(Event(DialogState.GENERIC_ERROR))
                }

                is FavouriteResult.FavouriteLimitError -> {
                    viewModel.isSaveEnabledLiveData.postValue(true)
                    viewModel.setLoadingState(PageState.SUCCESS)

                    val error = result.error
                    // An error carrying a field name gets a validation dialog whose retry runs
                    // RetryLoadAction. Without a field name, or with no error at all, a plain
                    // retry dialog with RetryRefreshAction is shown.
                    if (error?.fieldName != null) {
                        viewModel.alertLiveData.postValue(
                            Event(
                                ValidationDialogState(
                                    errorResponse = error,
                                    retryAction = RetryLoadAction(viewModel),
                                )
                            )
                        )
                    } else {
                        viewModel.alertLiveData.postValue(Event(RetryDialogState(RetryRefreshAction(viewModel))))
                    }
                }
            }
        }.invokeOnCompletion(SaveErrorHandler(viewModel))
    }
}
