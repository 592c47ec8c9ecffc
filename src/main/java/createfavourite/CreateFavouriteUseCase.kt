/*
 * Contract for saving an address as a favourite of a given type with an optional name, reporting
 * the outcome as a FavouriteResult.
 */
package createfavourite

import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.favourite.result.FavouriteResult

interface CreateFavouriteUseCase {

    suspend fun createFavourite(
        address: DomainAddress,
        favouriteType: DomainFavouriteType,
        name: String?
    ): FavouriteResult
}
