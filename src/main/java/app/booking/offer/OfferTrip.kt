package app.booking.offer

import account.AccountSettings
import app.booking.result.DatedBooking
import bookingrequest.BookingRequestSender
import android.content.Context
import app.validation.ValidationError
import app.booking.api.ChoiceCustomField
import app.booking.api.CustomFields
import app.booking.api.TextCustomField
import booking.result.BookingResult
import bookings.PlaceBookingApi
import com.belronex.taxis1010.R
import com.google.gson.JsonParser
import domain.TripAddresses
import domain.VehicleOption
import fare.DomainFare
import fleet.DomainOfferType
import fleets.FleetRepository
import networking.ApiHolder
import networking.NetworkResult
import offers.OfferRepository
import passenger.placebooking.PlaceBookingRequest
import payment.PaymentMethod
import paymentmethods.PaymentMethodRepository
import result.DataResult
import retrofit2.HttpException
import session.SessionRepository
import vehicle.VehicleRepository
import java.time.ZonedDateTime

/**
 * The trip that the offer screen books: its addresses (the booking sheet's), the fleets and fares
 * that the backend offers for its route, the vehicle option chosen, the pickup time picked for a
 * ride booked for later, and the booking placed.
 */
class OfferTrip(
    private val offers: datasource.OfferDataSource,
    private val bookingApi: ApiHolder<PlaceBookingApi>,
    private val addresses: () -> TripAddresses,
    val paymentMethods: PaymentMethodRepository,
    private val notes: () -> String? = { null },
) : AccountSettings, FleetRepository, OfferRepository, VehicleRepository, SessionRepository, bookings.BookingRepository,
    BookingRequestSender, DatedBooking, bookinglocation.BookingLocationStore, flight.FlightTrackerStarter {

    /** The fleets last offered for the trip's route, which the vehicle list shows. */
    private var current: fleet.Fleets? = null

    fun currentFleets(): app.result.DataResult<fleet.Fleets> =
        current?.let { app.result.DataResultSuccess(it) } ?: app.result.DataResultError(ValidationError("No fleets offered yet"))

    private var selected: VehicleOption? = null

    /** The pickup time picked for later; none books the ride now. */
    override var date: ZonedDateTime? = null

    override suspend fun getDate(): DataResult<ZonedDateTime> =
        date?.let { DataResult.Success(it) } ?: DataResult.Error(ValidationError("No pickup time: the ride is booked now"))

    /** The last fare seen of each vehicle option, by its id. */
    private val fares = mutableMapOf<String, Double>()

    override suspend fun getTripAddresses(): DataResult<TripAddresses> = DataResult.Success(placedAddresses ?: addresses())

    /** The addresses of the booking placed last once its confirmation changed them; none until then. */
    private var placedAddresses: TripAddresses? = null

    /** The booking placed takes the pickup [address], kept once the backend takes it. */
    suspend fun changePickup(address: com.belronex.core.domain.model.address.DomainAddress) = sendChange(mapOf("pickupAddress" to address))
        .also { if (it is app.results.SaveResult.SaveSuccess) placedAddresses = (placedAddresses ?: addresses()).copy(pickup = address) }

    /** The booking placed takes the destination [address], kept once the backend takes it. */
    suspend fun changeDestination(address: com.belronex.core.domain.model.address.DomainAddress) = sendChange(mapOf("dropOffAddress" to address))
        .also { if (it is app.results.SaveResult.SaveSuccess) placedAddresses = (placedAddresses ?: addresses()).copy(destination = address) }

    /** The fleets on offer for the trip's route, each option with its fare and ETA. */
    private suspend fun fetch(): results.DataResult<fleet.Fleets> {
        val trip = addresses()
        val pickup = trip.pickup?.coordinates
        val destination = trip.destination?.coordinates
        if (pickup == null || destination == null) return results.DataResult.Error(ValidationError("Pickup and destination are needed"))
        return offers.fetchFleets(DomainOfferType.STANDARD, pickup, destination, "", "", "", java.util.Locale.getDefault().language)
            .also { if (it is results.DataResult.Success) current = it.value }
    }

    override suspend fun getFleets(): app.fleets.FetchResult = when (val result = fetch()) {
        is results.DataResult.Success -> if (result.value.fleets.isEmpty()) app.fleets.FetchResult.Empty else app.fleets.FetchResult.Success(result.value)
        is results.DataResult.Error -> app.fleets.FetchResult.Error(result.error)
    }

    /** The option's fare as the backend prices it now; null when the option is no longer offered. */
    override suspend fun getFare(option: VehicleOption): DomainFare? {
        val trip = addresses()
        val request = booking.Booking(pickupAddress = trip.pickup, dropOffAddress = trip.destination, vehicleTypeId = option.id)
        val fare = (fareUseCase.fetchFare(request) as? results.DataResult.Success)?.value ?: return null
        fare.price?.let { fares[option.id] = it }
        return fare
    }

    /** The fare estimate of a booking of one vehicle option: the backend's offers for its route price it. */
    private val fareUseCase = mirito.MiriToUseCaseImpl(faresdata.FareRepositoryImpl(offers), farevalidationimpl.FareValidatorImpl()) { booking ->
        val pickup = booking.pickupAddress?.coordinates
        val destination = booking.dropOffAddress?.coordinates
        if (pickup == null || destination == null || booking.vehicleTypeId == null) null
        else com.belronex.core.data.model.fare.FetchFareRequestBody(pickup, destination, booking.vehicleTypeId)
    }

    /** The chosen option's fare last seen, which Google Pay's payment sheet shows. */
    fun selectedFare(): Double? = selected?.let { fares[it.id] }

    /** Whether the chosen option's fare went up since it was last seen. */
    suspend fun fareWentUp(): DataResult<Boolean> {
        val option = selected ?: return DataResult.Success(false)
        val before = fares[option.id]
        val now = getFare(option)?.price ?: return DataResult.Error(ValidationError("No fare for ${option.id}"))
        return DataResult.Success(before != null && now > before)
    }

    /** The option chosen last, else the first one offered for the route. */
    override suspend fun getVehicleOption(id: String?): DataResult<VehicleOption> {
        selected?.takeIf { id == null || it.id == id }?.let { return DataResult.Success(it) }
        val options = (fetch() as? results.DataResult.Success)?.value?.fleets?.flatMap { it.vehicleOptions }.orEmpty()
        return (options.firstOrNull { id == null || it.id == id })?.let { DataResult.Success(it) }
            ?: DataResult.Error(ValidationError("No vehicle option for the route"))
    }

    override suspend fun getStops(): List<com.belronex.core.domain.model.address.DomainAddress> = (placedAddresses ?: addresses()).stops

    /** The booking placed, whose stops its confirmation changes ([bookingSaver]). */
    val currentBooking = currentbooking.CurrentBookingSource {
        placedId?.let { bookingstate.CurrentBookingResult.Found(booking.Booking(bookingId = it).apply { addresses = getStops() }) } ?: bookingstate.CurrentBookingResult.NotFound
    }

    /** The booking placed takes the stops of [booking], kept once the backend takes them. */
    val bookingSaver = bookingsave.BookingSaver { booking ->
        val stops = booking.addresses.orEmpty()
        when (val result = sendChange(mapOf("stops" to stops))) {
            is app.results.SaveResult.SaveSuccess -> results.AddressSaveResult.Success.also { placedAddresses = (placedAddresses ?: addresses()).copy(stops = stops) }
            else -> results.AddressSaveResult.Error((result as? app.results.SaveResult.SaveFailure)?.error ?: ValidationError("The stops were not kept"))
        }
    }

    override suspend fun getFlightNumber(): String? = flight?.number

    /** The vehicle option of the booking placed last, which the offer forgets once it is placed. */
    private var booked: VehicleOption? = null

    override suspend fun getVehicleName(): String? = booked?.let { it.name ?: it.vehicleTypeId }

    /** The fleet offering the vehicle option booked, whose list its confirmation opens. */
    fun bookedFleetId(): String? = current?.fleets?.firstOrNull { fleet -> fleet.vehicleOptions.any { it.id == booked?.id } }?.id

    /** The option booked, which its confirmation's vehicle list shows on top. */
    fun bookedOption(): DataResult<VehicleOption> = booked?.let { DataResult.Success(it) } ?: DataResult.Error(ValidationError("No booking placed"))

    /** The booking placed takes the vehicle option [option], priced again by the backend. */
    suspend fun changeVehicle(option: VehicleOption): app.result.ActionResult =
        sendChange(mapOf("vehicleTypeId" to option.vehicleTypeId)).also { if (it is app.results.SaveResult.SaveSuccess) booked = option }

    /** The flight of the booking placed for later: kept, and sent to the booking once it is placed. */
    override suspend fun startTracking(flight: passenger.placebooking.BookingFlight): app.result.ActionResult =
        sendChange(mapOf("flight" to flight)).also { if (it is app.results.SaveResult.SaveSuccess) this.flight = flight }

    override suspend fun setSelectedVehicleOption(option: VehicleOption?) {
        selected = option
    }

    /** Places the booking of the chosen option, paid with the trip's payment method. */
    override suspend fun book(forced: Boolean): BookingResult {
        val trip = addresses()
        val pickup = trip.pickup?.coordinates
        val destination = trip.destination?.coordinates
        val option = selected
        if (pickup == null || destination == null || option == null) return BookingResult.Error(ValidationError("The trip is not set"))
        booked = option
        val paymentMethodId = ((paymentMethods.getPaymentMethod() as? DataResult.Success)?.value as? paymentmodel.PaymentMethod)?.id
        // Google Pay pays with a token of its own, made for this booking by its payment sheet.
        val token = googlePayToken.takeIf { paymentMethodId == GOOGLE_PAY }
        if (paymentMethodId == GOOGLE_PAY && token == null) return BookingResult.RequiresNativePay
        googlePayToken = null
        val request = PlaceBookingRequest(pickup, trip.pickup.description, destination, trip.destination.description, option.id, paymentMethodId, forced, notes(),
            date?.toOffsetDateTime()?.toString(), customFields, flight, token, trip.stops)
        return when (val result = bookingApi.safeCall { bookingApi.api.placeBooking(request) }) {
            is NetworkResult.Success -> result.value?.let { placedId = it.bookingId ?: it.id; placedAddresses = null; BookingResult.BookingConfirmed(it) }
                ?: BookingResult.Error(ValidationError("The backend sent no booking"))
            is NetworkResult.Error -> refusal(result.exception)
        }
    }

    /** The id of the booking placed last, whose pickup time its confirmation changes. */
    var placedId: String? = null

    /** Sends the pickup time to the booking placed last; the backend refuses one that has passed. */
    suspend fun sendDate(): app.result.ActionResult {
        val id = placedId ?: return app.result.ActionResult.Error(ValidationError("No booking placed"))
        return when (val result = bookingApi.safeCall { bookingApi.api.updateDate(id, mapOf("date" to date?.toOffsetDateTime()?.toString())) }) {
            is NetworkResult.Success -> app.results.SaveResult.SaveSuccess
            is NetworkResult.Error -> app.result.ActionResult.Error(ValidationError(result.exception.message.orEmpty()))
        }
    }

    /** Sends [change] (a vehicle type, a flight, addresses) to the booking placed last; the backend refuses what it can't take. */
    private suspend fun sendChange(change: Map<String, Any?>): app.result.ActionResult {
        val id = placedId ?: return app.result.ActionResult.Error(ValidationError("No booking placed"))
        return when (val result = bookingApi.safeCall { bookingApi.api.updateBooking(id, change) }) {
            is NetworkResult.Success -> app.results.SaveResult.SaveSuccess
            is NetworkResult.Error -> app.result.ActionResult.Error(ValidationError(result.exception.message.orEmpty()))
        }
    }

    /** The token of Google Pay's payment data for the booking, which the next booking sends. */
    private var googlePayToken: String? = null

    /**
     * Google Pay's payment data for the booking ([paymentData], its JSON): its token pays the next
     * booking. Payment data without a token is refused.
     */
    fun createGooglePayPaymentMethod(paymentData: String): ln.DataResult<PaymentMethod> {
        val token = runCatching {
            JsonParser.parseString(paymentData).asJsonObject.getAsJsonObject("paymentMethodData").getAsJsonObject("tokenizationData").get("token").asString
        }.getOrNull()?.takeIf { it.isNotBlank() } ?: return ln.DataResult.DataResultError(ValidationError("Google Pay gave no token"))
        googlePayToken = token
        return ln.DataResult.DataResultSuccess(SavedPaymentMethod(GOOGLE_PAY, true))
    }

    /** The fleet's custom fields filled in the dialog, which the booking sends. */
    var customFields: Map<String, String>? = null

    /** The flight typed in the flight info dialog, which the booking sends. */
    var flight: passenger.placebooking.BookingFlight? = null

    /** The custom fields that the fleet asks of a booking, each with the value kept for it. */
    suspend fun fetchCustomFields(): ln.DataResult<CustomFields> = when (val result = bookingApi.safeCall { bookingApi.api.customFields() }) {
        is NetworkResult.Success -> ln.DataResult.DataResultSuccess(CustomFields(result.value?.fields.orEmpty().mapNotNull { field ->
            val id = field.id ?: return@mapNotNull null
            val value = customFields?.get(id)
            if (field.type == "choice") ChoiceCustomField(id, field.name ?: id, field.required == true, value, field.options.orEmpty())
            else TextCustomField(id, field.name ?: id, field.required == true, value, field.options.orEmpty())
        }))
        is NetworkResult.Error -> ln.DataResult.DataResultError(ValidationError(result.exception.message.orEmpty()))
    }

    /** The backend's refusal as its result: the code says which rule the booking broke. */
    private fun refusal(exception: Throwable): BookingResult {
        val body = (exception as? HttpException)?.response()?.errorBody()?.string()
        val json = body?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
        val code = json?.get("code")?.asString
        val error = ValidationError(json?.get("message")?.asString ?: exception.message.orEmpty(), code, json?.get("field")?.asString)
        return when (code) {
            "PAYMENT-METHOD-NOT-ALLOWED" -> BookingResult.PaymentMethodNotAllowedError(error)
            "DUPLICATE-BOOKING-NOT-ACKNOWLEDGED" -> BookingResult.DuplicateBookingNotAcknowledgedError(error)
            "CUSTOM-FIELDS-REQUIRED" -> BookingResult.RequiresCustomFields
            "FLIGHT-INFO-REQUIRED" -> BookingResult.RequiresFlightInfo
            "BOOKING-DATE-IN-PAST" -> BookingResult.BookingDateValidationError(error)
            "PAYMENT-AUTHORIZATION-REQUIRED" -> BookingResult.AuthorizationRequired(json.get("clientSecret").asString, json.get("paymentMethodId")?.takeUnless { it.isJsonNull }?.asString)
            else -> BookingResult.Error(error)
        }
    }
}

/** A payment method the passenger saved, shown by the end of its id. */
class SavedPaymentMethod(override val id: String, override val canUseForBooking: Boolean) : PaymentMethod, paymentmodel.PaymentMethod {
    override fun displayTitle(context: Context) =
        if (id == GOOGLE_PAY) context.getString(R.string.payment_method_google_pay) else context.getString(R.string.offer_payment_method_card, id.takeLast(4))

    override fun displaySubtitle(context: Context): String? = null

    override fun displayCaption(context: Context): String? = null

    override fun displayDescription(context: Context) = displayTitle(context)
}

/** The id under which the payment picker keeps Google Pay as the passenger's payment method. */
internal val GOOGLE_PAY = com.belronex.passengerapp.presentation.screens.booking.prebooking.paymentselection.PaymentPickerDialogViewModel.GooglePay.id
