package addresssearch

import com.belronex.core.domain.model.address.DomainAddress
import networking.ApiHolder
import networking.NetworkResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The backend's address search. */
interface AddressSearchApi {
    @GET("v1/addresses")
    suspend fun search(@Query("search") search: String): Response<List<DomainAddress>>
}

/** Finds the addresses that match what the user typed; none when the search fails. */
class AddressSearchUseCase(private val apiHolder: ApiHolder<AddressSearchApi>) {
    suspend fun search(query: String): List<DomainAddress> =
        (apiHolder.safeCall { apiHolder.api.search(query) } as? NetworkResult.Success)?.value.orEmpty()
}
