package app.favourites.editfavourite

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.ScreenState
import app.result.DataResultSuccess
import app.toolbar.NavigationButton
import app.toolbar.ToolbarAction
import app.ui.components.ActionButtonModel
import app.ui.components.ContentField
import app.validation2.InputValidator
import app.viewmodel2.FavouritesViewModel
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import favourites.FavouritesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import results.ApiResult

/**
 * The edit page of the manage flow: the favourite being edited lives in the flow's view model, so
 * the address page can move it. The page shows its name (a custom one's is checked as the confirm
 * page checks it), its address (tapped, it opens the address page) and Save, which stores name and
 * address through `PUT v1/favourites/{id}` and ends the flow; the title bar's Delete deletes it.
 */
class EditFavouriteViewModel(
    application: Application,
    private val repository: FavouritesRepository,
    val inputValidator: InputValidator,
    private val goToEditFavouriteAddress: (DomainFavouriteType?) -> Unit,
    private val dismiss: () -> Unit,
) : BaseViewModel(application) {

    lateinit var flow: FavouritesViewModel

    val favourite: DomainFavourite? get() = flow.favourites.value

    /** The title bar's Delete, handed in by the page. */
    var deleteAction: () -> Unit = {}

    val screenState = MutableLiveData<ScreenState>()
    val originField = mutableStateOf(ContentField())
    val destinationField = mutableStateOf(ContentField())
    val buttonModel = MutableLiveData<ActionButtonModel>()

    private var name: String? = null
    private var isNameValid = true

    /** 1 while the page can be used, 2 while a delete runs. */
    private var state = 1
    private var deleted = false

    fun setFavourite(flowViewModel: FavouritesViewModel, favourite: DomainFavourite) {
        flow = flowViewModel
        if (flow.favourites.value == null) flow.favourites.value = favourite
        if (name == null) onNameChanged(favourite.name) else render()
    }

    fun onNameChanged(value: String) {
        name = value
        isNameValid = favourite?.type != DomainFavouriteType.CUSTOM || (inputValidator.validate(value) as? DataResultSuccess)?.data?.isNotEmpty() == true
        render()
    }

    fun updateState(state: Int) {
        this.state = state
        render()
    }

    /** Shows the page for the favourite that the flow holds now. */
    fun render() {
        val favourite = favourite ?: return
        val app = getApplication<Application>()
        screenState.value = ScreenState(
            title = name, navigationButton = NavigationButton(R.drawable.ic_arrow_left, dismiss),
            action = ToolbarAction(app.getString(R.string.generic_delete), deleteAction, state == 1),
        )
        originField.value = ContentField(
            text = name, hint = app.getString(R.string.favourite_detail_screen_name_placeholder),
            onValueChange = { value, _ -> onNameChanged(value) },
            error = app.getString(R.string.favourite_detail_screen_name_error, "30").takeUnless { isNameValid },
        )
        destinationField.value = ContentField(text = favourite.address.description, onClick = { goToEditFavouriteAddress(favourite.type) })
        buttonModel.value = ActionButtonModel(app.getString(R.string.generic_save), isEnabled = isNameValid && state == 1, onClick = ::save)
    }

    fun save() {
        val favourite = favourite ?: return
        if (!isNameValid) return
        val address = favourite.address
        viewModelScope.launch(Dispatchers.IO) {
            val body = FavouriteRequestBody(
                personalName = name?.trim(), description = address.description,
                latitude = address.coordinates?.latitude, longitude = address.coordinates?.longitude,
                types = address.types, dispatchAddressId = address.dispatchAddressId,
            )
            if (repository.updateFavourite(favourite.id, body) is ApiResult.Success) launch(Dispatchers.Main) { dismiss() }
        }
    }

    suspend fun deleteFavourite(favourite: DomainFavourite) {
        deleted = repository.deleteFavourite(favourite.id) is ApiResult.Success
    }

    /** Once deleted the flow ends; otherwise the page can be used again. */
    fun onDeleteFavouriteCompleted(cause: Throwable?) {
        viewModelScope.launch(Dispatchers.Main) { if (cause == null && deleted) dismiss() else updateState(1) }
    }
}
