/*
 * Outcomes of creating a favourite: Success carries the built favourite, Error a general failure
 * with optional validation detail, and FavouriteLimitError the limit case.
 */
package app.favourite.result

import com.belronex.core.domain.model.favourites.DomainFavourite
import errors.ValidationError

sealed class FavouriteResult {
    data class Success(
        val favourite: DomainFavourite
    ) : FavouriteResult()

    data class Error(
        val error: ValidationError? = null
    ) : FavouriteResult()

    data class FavouriteLimitError(
        val error: ValidationError?
    ) : FavouriteResult()
}
