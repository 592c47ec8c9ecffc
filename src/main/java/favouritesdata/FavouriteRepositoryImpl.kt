package favouritesdata

/** The favourites repository over the backend, under the name the create use case imports. */
typealias FavouriteRepositoryImpl = favourites.FavouritesRepositoryImpl
