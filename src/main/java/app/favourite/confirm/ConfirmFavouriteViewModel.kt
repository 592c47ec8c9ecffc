/*
 * Holds the state for confirming a new favourite as LiveData fields, and hands the save, refresh
 * and retry work to collaborators. A caller first passes a type and address to setFavourite, which
 * stores them and posts the starting form state. SaveFavouriteAction2, SaveErrorHandler and the
 * retry actions then read this view model's use case, messenger and LiveData fields directly to
 * run a save and report its outcome. The class is abstract, so only a subclass can be created.
 */
package app.favourite.confirm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.validation2.InputValidator
import app.validation2.TrimmedValueValidator
import app.liveevent.Event
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.PageState
import com.belronex.taxis1010.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.resolve
import strings.resolveWithArg
import createfavourite.CreateFavouriteUseCase
import createfavourite.CreateFavouriteUseCaseImpl
import messaging.BannerMessenger
import profile.ProfileRefreshSource
import refresh.ProfileRefreshTarget
import navigation.StateFlowFactory

/**
 * The collaborators arrive as concrete types but are stored below under wider ones. Code that uses
 * this view model sees only CreateFavouriteUseCase, BannerMessenger and InputValidator.
 */
abstract class ConfirmFavouriteViewModel(
    application: Application,
    favouriteRepository: CreateFavouriteUseCaseImpl,
    val retryCallback: () -> Unit,
    val navigateBackCallback: () -> Unit,
    profileRefresher: ProfileRefreshSource,
    inputValidator: TrimmedValueValidator,
) : BaseViewModel(application) {

    val favouriteRepository: CreateFavouriteUseCase = favouriteRepository
    val profileRefresher: BannerMessenger = profileRefresher
    val inputValidator: InputValidator = inputValidator

    /**
     * Every write to these fields in this class and its actions goes through postValue. Observers
     * get the new value on the main thread later, and if several posts land before that, only the
     * last is delivered.
     */
    val titleLiveData: MutableLiveData<String> = MutableLiveData()
    val descriptionLiveData: MutableLiveData<String> = MutableLiveData()
    val displayNameLiveData: MutableLiveData<String> = MutableLiveData()
    val nameErrorLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * These three flags start false, so the name error is hidden, saving is off and the field is
     * not treated as custom until setFavourite runs.
     */
    val isNameErrorShownLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val isSaveEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val isCustomLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Navigation, message, dialog and alert values are wrapped in Event. SaveFavouriteAction2 and
     * SaveErrorHandler post to these fields.
     */
    val navigationLiveData: MutableLiveData<Event<StateFlowFactory>> = MutableLiveData()
    val isVisibleLiveData = MutableLiveData(true)
    val isFocusedLiveData = MutableLiveData(false)
    val isEditableLiveData = MutableLiveData(true)
    val messageLiveData = MutableLiveData<Event<Any>>()
    val dialogLiveData = MutableLiveData<Event<Any>>()
    val alertLiveData = MutableLiveData<Event<Any>>()

    /**
     * Both are lateinit and are assigned only in setFavourite. Reading either one before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var selectedType: DomainFavouriteType
    lateinit var selectedAddress: DomainAddress

    /**
     * Delegates to the injected retryCallback; the view model holds no retry logic of its own.
     */
    fun retry() {
        retryCallback.invoke()
    }

    /**
     * Resets the form for a new favourite. For example, WORK gives the work title, the preset work
     * display name and a custom flag of false. CUSTOM gives the custom title, an empty display
     * name and a custom flag of true. In every case saving is switched on and the name error is
     * hidden.
     */
    fun setFavourite(
        type: DomainFavouriteType,
        address: DomainAddress,
    ) {
        selectedType = type
        selectedAddress = address
        setLoadingState(PageState.SUCCESS)
        isSaveEnabledLiveData.postValue(true)
        isNameErrorShownLiveData.postValue(false)
        isCustomLiveData.postValue(type == DomainFavouriteType.CUSTOM)
        // The error text is resolved with a fixed argument and posted now, while it is still
        // hidden. isNameErrorShownLiveData alone decides when it appears.
        nameErrorLiveData.postValue(resolveWithArg(R.string.favourite_detail_screen_name_error, "30"))
        titleLiveData.postValue(
            when (type) {
                DomainFavouriteType.HOME -> resolve(R.string.favourite_add_screen_title_home)
                DomainFavouriteType.WORK -> resolve(R.string.favourite_add_screen_title_work)
                DomainFavouriteType.CUSTOM -> resolve(R.string.favourite_add_screen_title_custom)
            }
        )
        descriptionLiveData.postValue(address.description)
        displayNameLiveData.postValue(
            when (type) {
                DomainFavouriteType.HOME -> resolve(R.string.favourite_display_name_home)
                DomainFavouriteType.WORK -> resolve(R.string.favourite_display_name_work)
                // CUSTOM has no preset name, so the field starts empty for the user to fill in.
                DomainFavouriteType.CUSTOM -> ""
            }
        )
    }

    /**
     * The send runs on Dispatchers.IO inside viewModelScope, so it is cancelled if the view model
     * is cleared first.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            profileRefresher.send(ProfileRefreshTarget)
        }
    }
}
