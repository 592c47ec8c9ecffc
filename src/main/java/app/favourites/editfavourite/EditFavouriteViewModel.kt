package app.favourites.editfavourite

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.result.DataResultSuccess
import app.validation2.InputValidator
import app.viewmodel2.FavouritesViewModel
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import favourites.FavouritesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import results.ApiResult

/**
 * The edit page of the manage flow: the favourite being edited lives in the flow's view model, so
 * the address page can move it; a custom one's name is checked as the confirm page checks it, and
 * Save stores name and address through `PUT v1/favourites/{id}`, then ends the flow.
 */
class EditFavouriteViewModel(
    application: Application,
    private val repository: FavouritesRepository,
    val inputValidator: InputValidator,
    private val dismiss: () -> Unit,
) : BaseViewModel(application) {

    lateinit var flow: FavouritesViewModel

    val favourite: DomainFavourite? get() = flow.favourites.value

    val name = MutableLiveData<String>()
    val isNameValid = MutableLiveData(true)

    fun setFavourite(flowViewModel: FavouritesViewModel, favourite: DomainFavourite) {
        flow = flowViewModel
        if (flow.favourites.value == null) flow.favourites.value = favourite
        if (name.value == null) onNameChanged(favourite.name)
    }

    fun onNameChanged(value: String) {
        name.value = value
        isNameValid.value = favourite?.type != DomainFavouriteType.CUSTOM || (inputValidator.validate(value) as? DataResultSuccess)?.data?.isNotEmpty() == true
    }

    fun save() {
        val favourite = favourite ?: return
        if (isNameValid.value != true) return
        val address = favourite.address
        viewModelScope.launch(Dispatchers.IO) {
            val body = FavouriteRequestBody(
                personalName = name.value?.trim(), description = address.description,
                latitude = address.coordinates?.latitude, longitude = address.coordinates?.longitude,
                types = address.types, dispatchAddressId = address.dispatchAddressId,
            )
            if (repository.updateFavourite(favourite.id, body) is ApiResult.Success) launch(Dispatchers.Main) { dismiss() }
        }
    }
}
