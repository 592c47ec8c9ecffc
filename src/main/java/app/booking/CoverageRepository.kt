package app.booking

import errors.toValidationError
import networking.ApiHolder
import networking.NetworkResult
import results.DataResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The backend's answers about a pickup: whether the service covers it, and how soon a driver is there. */
interface CoverageApi {
    @GET("v1/coverage")
    suspend fun getCoverage(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Response<Coverage>

    @GET("v1/eta")
    suspend fun getEta(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Response<Eta>
}

data class Coverage(val covered: Boolean)

data class Eta(val minutes: Double)

/** A pickup's coverage and ETA over the backend; a refused or failed call carries the backend's message. */
class CoverageRepository(private val apiHolder: ApiHolder<CoverageApi>) {

    suspend fun checkCoverage(latitude: Double, longitude: Double): DataResult<Boolean> =
        result(apiHolder.safeCall { apiHolder.api.getCoverage(latitude, longitude) }) { it.covered }

    /** The ETA in minutes. */
    suspend fun fetchEta(latitude: Double, longitude: Double): DataResult<Double> =
        result(apiHolder.safeCall { apiHolder.api.getEta(latitude, longitude) }) { it.minutes }

    private fun <T, R> result(result: NetworkResult<T>, value: (T) -> R): DataResult<R> = when (result) {
        is NetworkResult.Success -> result.value?.let { DataResult.Success(value(it)) }
            ?: DataResult.Error(IllegalStateException("The backend sent no body").toValidationError())
        is NetworkResult.Error -> DataResult.Error(result.exception.toValidationError())
    }
}
