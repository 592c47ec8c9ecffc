package favourites.ui

import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel
import result.DataResult

// Loads the favourites and, on success, replaces the view model's home, work and custom entries
internal suspend fun fetchFavourites(vm: FavouritesListViewModel) {
    // On error nothing changes, so the previous entries stay visible.
    when (val result = vm.getFavourites.execute()) {
        is DataResult.Success -> {
            // Cleared before adding so entries from an earlier load are never duplicated.
            vm.customFavourites.clear()
            val data = result.value
            vm.homeFavourite = data.home
            vm.workFavourite = data.work
            vm.customFavourites.addAll(data.custom)
        }
        is DataResult.Error -> { }
    }
}
