package favourites

import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import networking.ApiHolder
import errors.toValidationError
import results.ApiResult
import networking.NetworkResult
import result.DomainResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The passenger's favourites. */
interface FavouritesRepository {
    /** The favourites whose name or address holds [search]; the home favourite only when [showHome]. */
    suspend fun getFavourites(search: String, showHome: Boolean): DomainResult<FavouritesPage>

    /** Saves a new favourite. */
    suspend fun createFavourite(body: FavouriteRequestBody): ApiResult

    /** Renames the favourite [id] or moves it to another address (null keeps what it has). */
    suspend fun updateFavourite(id: String, body: FavouriteRequestBody): ApiResult

    suspend fun deleteFavourite(id: String): ApiResult
}

/** The backend's favourites endpoint. */
interface FavouritesApi {
    @GET("v1/favourites")
    suspend fun getFavourites(@Query("search") search: String, @Query("showHome") showHome: Boolean): Response<List<DomainFavourite>>

    @POST("v1/favourites")
    suspend fun createFavourite(@Body body: FavouriteRequestBody): Response<Unit>

    @PUT("v1/favourites/{id}")
    suspend fun updateFavourite(@Path("id") id: String, @Body body: FavouriteRequestBody): Response<Unit>

    @DELETE("v1/favourites/{id}")
    suspend fun deleteFavourite(@Path("id") id: String): Response<Unit>
}

/** [FavouritesRepository] over the backend; each call asks it again. */
class FavouritesRepositoryImpl(private val apiHolder: ApiHolder<FavouritesApi>) : FavouritesRepository {

    override suspend fun getFavourites(search: String, showHome: Boolean): DomainResult<FavouritesPage> =
        when (val result = apiHolder.safeCall { apiHolder.api.getFavourites(search, showHome) }) {
            is NetworkResult.Success -> DomainResult.Success(FavouritesPage(result.value.orEmpty()))
            is NetworkResult.Error -> DomainResult.Failure(result.exception)
        }

    override suspend fun createFavourite(body: FavouriteRequestBody) = apiResult { apiHolder.api.createFavourite(body) }

    override suspend fun updateFavourite(id: String, body: FavouriteRequestBody) = apiResult { apiHolder.api.updateFavourite(id, body) }

    override suspend fun deleteFavourite(id: String) = apiResult { apiHolder.api.deleteFavourite(id) }

    private suspend fun apiResult(call: suspend () -> Response<Unit>): ApiResult =
        when (val result = apiHolder.safeCall(call)) {
            is NetworkResult.Success -> ApiResult.Success
            is NetworkResult.Error -> ApiResult.Error(result.exception.toValidationError())
        }
}
