package address

import com.belronex.core.domain.model.address.DomainAddress
import networking.ApiHolder
import networking.NetworkResult
import result.DomainResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The addresses the passenger used, as the pickup sheet is given them. */
interface AddressRepository {
    /** The known address nearest the point: the reverse lookup of the device's position. */
    suspend fun findNearestAddress(latitude: Double, longitude: Double): DomainResult<DomainAddress>

    /** The known addresses whose text holds [text]. */
    suspend fun searchAddresses(text: String): DomainResult<List<DomainAddress>>

    /** The known address of [placeId], with its coordinates. */
    suspend fun getPlaceDetails(placeId: String): DomainResult<DomainAddress>
}

/** The backend's address endpoints. */
interface AddressApi {
    @GET("v1/addresses/nearest")
    suspend fun getNearestAddress(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Response<DomainAddress>

    @GET("v1/addresses/search")
    suspend fun searchAddresses(@Query("query") text: String): Response<List<DomainAddress>>

    @GET("v1/addresses/{id}")
    suspend fun getAddress(@Path("id") id: String): Response<DomainAddress>
}

/** [AddressRepository] over the backend; each call asks it again. */
class AddressRepositoryImpl(private val apiHolder: ApiHolder<AddressApi>) : AddressRepository {

    override suspend fun findNearestAddress(latitude: Double, longitude: Double): DomainResult<DomainAddress> =
        when (val result = apiHolder.safeCall { apiHolder.api.getNearestAddress(latitude, longitude) }) {
            is NetworkResult.Success -> result.value?.let { DomainResult.Success(it) } ?: DomainResult.Failure(IllegalStateException("The backend sent no address"))
            is NetworkResult.Error -> DomainResult.Failure(result.exception)
        }

    override suspend fun searchAddresses(text: String): DomainResult<List<DomainAddress>> =
        when (val result = apiHolder.safeCall { apiHolder.api.searchAddresses(text) }) {
            is NetworkResult.Success -> DomainResult.Success(result.value.orEmpty())
            is NetworkResult.Error -> DomainResult.Failure(result.exception)
        }

    override suspend fun getPlaceDetails(placeId: String): DomainResult<DomainAddress> =
        when (val result = apiHolder.safeCall { apiHolder.api.getAddress(placeId) }) {
            is NetworkResult.Success -> result.value?.let { DomainResult.Success(it) } ?: DomainResult.Failure(IllegalStateException("The backend sent no address"))
            is NetworkResult.Error -> DomainResult.Failure(result.exception)
        }
}
