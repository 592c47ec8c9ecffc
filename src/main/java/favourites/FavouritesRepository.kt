package favourites

import com.belronex.core.domain.model.favourites.DomainFavourite
import networking.ApiHolder
import networking.NetworkResult
import result.DomainResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The passenger's favourites. */
interface FavouritesRepository {
    /** The favourites whose name or address holds [search]; the home favourite only when [showHome]. */
    suspend fun getFavourites(search: String, showHome: Boolean): DomainResult<FavouritesPage>
}

/** The backend's favourites endpoint. */
interface FavouritesApi {
    @GET("v1/favourites")
    suspend fun getFavourites(@Query("search") search: String, @Query("showHome") showHome: Boolean): Response<List<DomainFavourite>>
}

/** [FavouritesRepository] over the backend; each call asks it again. */
class FavouritesRepositoryImpl(private val apiHolder: ApiHolder<FavouritesApi>) : FavouritesRepository {

    override suspend fun getFavourites(search: String, showHome: Boolean): DomainResult<FavouritesPage> =
        when (val result = apiHolder.safeCall { apiHolder.api.getFavourites(search, showHome) }) {
            is NetworkResult.Success -> DomainResult.Success(FavouritesPage(result.value.orEmpty()))
            is NetworkResult.Error -> DomainResult.Failure(result.exception)
        }
}
