package com.belronex.passengerapp.presentation.screens.favourites.presentation.list

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.Action
import app.validation.ValidationError
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import events.Event
import favourites.FavouritesRepository
import favourites.ui.AddFavouriteFunctionReference
import favourites.ui.CustomSelectedReference
import favourites.ui.FavouriteListActionModel
import favourites.ui.FavouriteListItem
import favourites.ui.FavouriteListModel
import favourites.ui.HomeSelectedReference
import favourites.ui.IndexedSelectLambda
import favourites.ui.OnAddHomeSelectedRef
import favourites.ui.OnAddWorkSelectedRef
import favourites.ui.OnWorkSelectedRef
import favourites.ui.fetchFavourites
import kotlinx.coroutines.launch
import navigation.FavouritesNavigationEvent
import result.DataResult
import result.DomainResult

/** The list view model under the other name that its references use. */
typealias FavouritesListViewModel = FavouriteListViewModel

/** Where the list sends the favourite to create or edit: the settings flow. */
interface FavouriteActionEvents {
    fun send(action: Action)
}

/** A favourite the user asked to remove, waiting for their confirmation. */
class RemoveRequest(val favourite: DomainFavourite)

/** The passenger's favourites by type. */
class SavedFavourites(val home: DomainFavourite?, val work: DomainFavourite?, val custom: List<DomainFavourite>)

/** Reads all the passenger's favourites, the home one included, and sorts them by type. */
class GetFavouritesUseCase(private val repository: FavouritesRepository) {
    suspend fun execute(): DataResult<SavedFavourites> =
        when (val result = repository.getFavourites("", showHome = true)) {
            is DomainResult.Success -> result.data.items.filterIsInstance<DomainFavourite>().let { all ->
                DataResult.Success(SavedFavourites(
                    all.firstOrNull { it.type == DomainFavouriteType.HOME },
                    all.firstOrNull { it.type == DomainFavouriteType.WORK },
                    all.filter { it.type == DomainFavouriteType.CUSTOM },
                ))
            }
            is DomainResult.Failure -> DataResult.Error(ValidationError(result.error.message.orEmpty()))
        }
}

/**
 * The favourites page of settings: home, work (each an add row until saved) and the custom ones,
 * then a row to add another. Tapping a favourite edits it; dragging it reveals delete, which asks
 * first ([removeRequests]).
 */
class FavouriteListViewModel(
    application: Application,
    val getFavourites: GetFavouritesUseCase,
    private val repository: FavouritesRepository,
    val events: FavouriteActionEvents,
) : BaseViewModel(application) {

    val showToolbar: LiveData<Boolean> = MutableLiveData(true)
    val showTitle: LiveData<Boolean> = MutableLiveData(true)
    val showDivider: LiveData<Boolean> = MutableLiveData(false)
    val favouriteListItems = MutableLiveData<List<FavouriteListModel>>(emptyList())
    val removeRequests = MutableLiveData<Event<RemoveRequest>>()
    val navigationEvents = MutableLiveData<FavouritesNavigationEvent?>()

    var homeFavourite: DomainFavourite? = null
    var workFavourite: DomainFavourite? = null
    val customFavourites = mutableListOf<DomainFavourite>()

    /** The favourites behind the rows, by row index. */
    private var rows: List<DomainFavourite?> = emptyList()
    var type: DomainFavouriteType? = null
        private set
    var selectedFavourite: DomainFavourite? = null
    var pendingSelection: DomainFavourite? = null

    override fun refresh() {
        showLoading(1)
        viewModelScope.launch { fetchFavourites(this@FavouriteListViewModel) }
            .invokeOnCompletion(favourites.ui.FetchFavouritesFailureHandler(this))
    }

    /** Ends the load that [refresh] started. */
    fun setLoadingState(count: Int) = showLoading(count - 1)

    fun updateViewState() {
        val app = getApplication<Application>()
        val icon = ContextCompat.getDrawable(app, R.drawable.ic_favourites)
        val items = mutableListOf<FavouriteListModel>()
        val favourites = mutableListOf<DomainFavourite?>()
        fun add(favourite: DomainFavourite?, title: String?, onClick: (Int) -> Unit) {
            items += favourite?.let { FavouriteListItem(it.id, title ?: it.name, it.address.description, icon, true, onClick) }
                ?: FavouriteListActionModel(null, app.getString(R.string.favourites_add, title), IndexedSelectLambda(items.size, onClick))
            favourites += favourite
        }
        add(homeFavourite, app.getString(R.string.favourite_display_name_home)) {
            if (homeFavourite == null) OnAddHomeSelectedRef(this)(it) else HomeSelectedReference(this)(it)
        }
        add(workFavourite, app.getString(R.string.favourite_display_name_work)) {
            if (workFavourite == null) OnAddWorkSelectedRef(this)(it) else OnWorkSelectedRef(this)(it)
        }
        customFavourites.forEach { add(it, null) { index -> CustomSelectedReference(this)(index) } }
        add(null, app.getString(R.string.favourite_display_name_custom)) { AddFavouriteFunctionReference(this)() }
        rows = favourites
        favouriteListItems.postValue(items)
    }

    fun selectType(type: DomainFavouriteType) = setSelectedType(type)

    fun setSelectedType(type: DomainFavouriteType) {
        this.type = type
    }

    fun selectPosition(position: Int) = openFavourite(position)

    /** Edits the favourite of row [index]. */
    fun openFavourite(index: Int) {
        selectedFavourite = rows.getOrNull(index)?.also { events.send(Action.EditFavourite(it)) }
    }

    /** The drag action of row [index]: asks to remove its favourite. */
    fun onItemSelected(index: Int) {
        rows.getOrNull(index)?.let { removeRequests.value = Event(RemoveRequest(it)) }
    }

    fun removeFavourite(favourite: DomainFavourite) {
        viewModelScope.launch {
            repository.deleteFavourite(favourite.id)
            refresh()
        }
    }

    override fun onBackPressed() {
        (events as? BaseViewModel)?.onBackPressed()
    }
}
