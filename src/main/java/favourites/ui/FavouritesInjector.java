/*
 * Entry point that the fragment's generated component is cast to in order to fill a
 * FavouritesListFragment.
 */
package favourites.ui;

import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListFragment;

public interface FavouritesInjector {

    void injectFavouritesListFragment(FavouritesListFragment fragment);

}
