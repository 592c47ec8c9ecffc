package app.session

import favourites.FavouritesRepository

/** The passenger's session, as the address screens' view models are built with it: their favourites. */
class SessionDependency(val favouritesRepository: FavouritesRepository)
