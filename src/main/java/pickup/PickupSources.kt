package pickup

import booking.Booking
import delivery.Delivery
import delivery.DeliveryStatus
import networking.ApiHolder
import networking.NetworkResult
import passenger.PassengerMessage
import repository.BookingRepository
import result.DataResult
import result.DomainResult
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.GET
import session.SessionProvider
import usecase.CachedUseCase
import usecase.UseCase

/** The backend's endpoints that the pickup sheet reads. */
interface PickupApi {
    /** The passenger's delivery under way; 404 when there is none. */
    @GET("v1/deliveries/active")
    suspend fun getActiveDelivery(): Response<Delivery>

    @GET("v1/pairing/availability")
    suspend fun getPairPayAvailability(): Response<PairPayAvailability>

    /** The message the backend holds for the passenger; 404 when there is none. */
    @GET("v1/passenger/message")
    suspend fun getPassengerMessage(): Response<PassengerMessage>

    /** The passenger's latest finished ride not rated yet; 404 when there is none. */
    @GET("v1/bookings/unrated")
    suspend fun getUnratedBooking(): Response<Booking>
}

data class PairPayAvailability(val available: Boolean)

/** The passenger's delivery: a 404 from the backend means there is none. */
class DeliveryStatusUseCase(private val apiHolder: ApiHolder<PickupApi>) : UseCase<DeliveryStatus> {
    override suspend fun execute(): DomainResult<DeliveryStatus> =
        when (val result = apiHolder.safeCall { apiHolder.api.getActiveDelivery() }) {
            is NetworkResult.Success -> DomainResult.Success(result.value?.let { DeliveryStatus.Active(it) } ?: DeliveryStatus.None)
            is NetworkResult.Error ->
                if ((result.exception as? HttpException)?.code() == 404) DomainResult.Success(DeliveryStatus.None)
                else DomainResult.Failure(result.exception)
        }
}

/** Whether Pair & Pay is open to the passenger. */
class PairPayAvailabilityUseCase(private val apiHolder: ApiHolder<PickupApi>) : UseCase<Boolean> {
    override suspend fun execute(): DomainResult<Boolean> =
        when (val result = apiHolder.safeCall { apiHolder.api.getPairPayAvailability() }) {
            is NetworkResult.Success -> DomainResult.Success(result.value?.available == true)
            is NetworkResult.Error -> DomainResult.Failure(result.exception)
        }
}

/** The session's current booking, from the booking repository. */
class CurrentBookingUseCase(private val bookingRepository: BookingRepository) : CachedUseCase<Booking> {
    override suspend fun execute(): DomainResult<Booking> =
        when (val result = bookingRepository.fetchBooking()) {
            is DataResult.Success -> DomainResult.Success(result.value)
            is DataResult.Error -> DomainResult.Failure(IllegalStateException(result.error.message))
        }
}

/** The passenger message of the session, from the backend. */
class BackendSessionProvider(private val apiHolder: ApiHolder<PickupApi>) : SessionProvider {
    override suspend fun getPassengerMessage(): PassengerMessage? =
        (apiHolder.safeCall { apiHolder.api.getPassengerMessage() } as? NetworkResult.Success)?.value

    override suspend fun getUnratedBooking(): Booking? =
        (apiHolder.safeCall { apiHolder.api.getUnratedBooking() } as? NetworkResult.Success)?.value
}
