/*
 * Saves an address as a favourite by settling the name to store, building a request body from the
 * address fields, sending it through the repository and turning the reply into a FavouriteResult.
 * Only CUSTOM favourites have their name validated, while other types keep the given name and a
 * null becomes an empty string. On success the returned favourite is built from the inputs, not
 * from the repository's reply.
 */
package createfavourite

import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.favourite.result.FavouriteResult
import favourites.FavouriteRepository
import favouritesdata.FavouriteRepositoryImpl
import mappers.FavouriteTypeMapper
import results.ApiResult
import app.result.DataResultError
import app.result.DataResultSuccess
import app.validation2.InputValidator
import app.validation2.TrimmedValueValidator
import kotlin.math.min

class CreateFavouriteUseCaseImpl(
    favouriteRepository: FavouriteRepositoryImpl,
    favouriteService: TrimmedValueValidator
) : CreateFavouriteUseCase {

    /**
     * The constructor takes the concrete classes, but the use case keeps them only through their
     * interfaces.
     */
    private val favouriteRepository: FavouriteRepository = favouriteRepository
    private val favouriteService: InputValidator = favouriteService

    override suspend fun createFavourite(
        address: DomainAddress,
        favouriteType: DomainFavouriteType,
        name: String?
    ): FavouriteResult {
        var name = name
        // Fallback name is the trimmed address description cut to at most 30 characters, so a
        // 45-character description keeps its first 30 and a null description gives an empty
        // string.
        val defaultName =
            address.description?.trim()?.let { it.substring(0, min(it.length, 30)) }
                ?: ""
        when (favouriteType) {
            DomainFavouriteType.CUSTOM -> {

                // A validated name is used only when it is non-empty; an empty validated name and
                // a validation error both fall back to defaultName.
                name = when (val result = favouriteService.validate(name)) {
                    is DataResultSuccess -> {
                        if (result.data.isNotEmpty()) result.data else defaultName
                    }

                    is DataResultError -> {
                        defaultName
                    }
                }
            }

            else -> if (name == null) name = ""
        }

        val requestBody = FavouriteRequestBody(
            personalName = name,
            type = FavouriteTypeMapper.map(favouriteType),
            description = address.description,
            latitude = address.coordinates?.latitude,
            longitude = address.coordinates?.longitude,
            types = address.types,
            dispatchAddressId = address.dispatchAddressId
        )

        // Only the error code decides between the limit error and the general error, and the same
        // ValidationError is passed on in both cases.
        return when (val result = favouriteRepository.createFavourite(requestBody)) {
            is ApiResult.Success -> FavouriteResult.Success(
                DomainFavourite(
                    name = name,
                    address = address,
                    type = favouriteType
                )
            )

            is ApiResult.Error -> {
                // Error code the service returns when the favourite limit is reached
                if (result.error?.code == "FAVORITE-ADDRESS-SERVICE-05") {
                    FavouriteResult.FavouriteLimitError(result.error)
                } else {
                    FavouriteResult.Error(result.error)
                }

            }

        }
    }

}
